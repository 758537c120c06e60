/*
 * Stored record of one drawing winner: name, date and prize as text.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity public class DrawingWinner {
  @Id public long id;
  public String winner;
  public String date;
  public String prize;
}
