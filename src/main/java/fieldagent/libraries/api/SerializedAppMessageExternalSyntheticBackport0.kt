/*
 * Declares an empty class with no fields, constructor arguments or behavior.
 */
package fieldagent.libraries.api

class `SerializedAppMessage$$ExternalSyntheticBackport0`
