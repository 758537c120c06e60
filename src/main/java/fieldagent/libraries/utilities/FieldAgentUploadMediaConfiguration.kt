/*
 * Lists the configuration choices passed to the upload implementation's changeConfiguration.
 */
package fieldagent.libraries.utilities

enum class FieldAgentUploadMediaConfiguration {
    AU, CA, CO, EC, ES, GB, IE, MX, NZ, ZA, TEST, SANDBOX, US, APP_TEST, DEV
}
