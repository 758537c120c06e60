/*
 * Maps each job status choice to its one-letter status query value.
 */
package fieldagent.libraries.api

enum class JobStatusFilter {
  Active, Draft;

  val queryParamValue: String
    get() = when (this) {
      Active -> "A"
      Draft -> "D"
    }
}
