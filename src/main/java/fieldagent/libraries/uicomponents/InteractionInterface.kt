/*
 * Lets a component be told to stop and resume taking user input.
 */
package fieldagent.libraries.uicomponents

interface InteractionInterface {
    fun disableInteraction()
    fun enableInteraction()
}
