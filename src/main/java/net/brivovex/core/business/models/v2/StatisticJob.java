/*
 * Stores one job line of a statistic: four text lines and an int status. The Status enum maps the
 * server's one-letter codes and the stored ints to its constants.
 */
package net.brivovex.core.business.models.v2;

import android.util.SparseArray;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class StatisticJob {

    @Id
    public long id;

    public String  nameLine1;
    public String  nameLine2;
    public String  nameLine3;
    public String  nameLine4;
    public int     status;

    public enum Status {
        PENDING (0),
        ACCEPTED (1),
        DECLINED (2),
        STILL_LOADING (3);

        private int value;
        private static SparseArray<Status> mappings;

        Status(int value) {
            this.value = value;
            // Each constant registers its int in the shared SparseArray as it is built, so
            // forValue(int) can find it.
            getMappings().put(value, this);
        }

        /**
         * Enum constructors cannot read a non-constant static field directly, so they use this
         * method, which creates the array on first call. Giving mappings an initializer would run
         * after all four constants and drop their entries.
         */
        private static synchronized SparseArray<Status> getMappings() {
            if (null == mappings) {
                mappings = new SparseArray<>();
            }
            return mappings;
        }

        /**
         * Returns null for an int with no constant, such as 4.
         */
        public static Status forValue(int value) { return getMappings().get(value); }

        /**
         * "A", "X" and "S" give ACCEPTED, DECLINED and STILL_LOADING; "N" and any other code give
         * PENDING, and a null status throws NullPointerException at the switch.
         */
        public static Status forValue(String status) {
            switch (status) {
                case "A":
                    return ACCEPTED;
                case "X":
                    return DECLINED;
                case "S":
                    return STILL_LOADING;

                case "N":
                default:
                    return PENDING;
            }
        }

        public int getValue() { return this.value; }
    }
}
