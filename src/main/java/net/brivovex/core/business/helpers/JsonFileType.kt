/*
 * Maps each JSON file kind to the prefix string used for its name.
 */
package net.brivovex.core.business.helpers

enum class JsonFileType {
  Reservation, RepeatableQuestions;

  val prefix: String
    get() = when (this) {
      Reservation -> "job_reservation"
      RepeatableQuestions -> "repeatable_questions"
    }

}
