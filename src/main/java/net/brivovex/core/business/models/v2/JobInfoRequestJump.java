/*
 * Stores one conditional jump between info requests and decides whether it fires. shouldJump reads
 * the response of the source request (the jobInfoRequest relation), normalizes it and the stored
 * answer, and applies the operator parsed from conditionOperator. getJumpedRequests and
 * wouldJumpOverRequest then use the target's sortOrder (the nextJobInfoRequest relation) to tell
 * which requests are skipped, so that target must be filled, for example by linkJump, before they
 * run. activate, deactivate and delete write straight to the ObjectBox box.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.List;

import net.brivovex.core.business.helpers.ObjectBox;

/**
 * Conditional jump from one info request to a later one of the same job, taken when the
 * response to the source request matches the condition.
 */
@Entity
public class JobInfoRequestJump {
    /**
     * Kept out of the stored properties by transient; ObjectBox fills it so the ToOne relations
     * can load their targets.
     */
    transient BoxStore __boxStore;

    public enum ConditionOperatorType {
        CONDITION_OPERATOR_TYPE_UNKNOWN(0),
        CONDITION_OPERATOR_TYPE_EQ(1),
        CONDITION_OPERATOR_TYPE_NEQ(2),
        CONDITION_OPERATOR_TYPE_GT(3),
        CONDITION_OPERATOR_TYPE_LT(4),
        CONDITION_OPERATOR_TYPE_GTE(5),
        CONDITION_OPERATOR_TYPE_LTE(6),
        CONDITION_OPERATOR_TYPE_IN(7),
        CONDITION_OPERATOR_TYPE_NIN(8),
        CONDITION_OPERATOR_TYPE_AJ(9);

        private int value;
        /**
         * Has no initializer because enum constants are constructed before other static
         * initializers run; getMappings therefore creates the map lazily when the first
         * constructor registers its value.
         */
        private static java.util.HashMap<Integer, ConditionOperatorType> mappings;

        ConditionOperatorType(int value) {
            this.value = value;
            getMappings().put(value, this);
        }

        private static synchronized java.util.HashMap<Integer, ConditionOperatorType> getMappings() {
            if (mappings == null) {
                mappings = new java.util.HashMap<>();
            }

            return mappings;
        }

        /**
         * Returns null for an int that no constant registered, e.g. 10.
         */
        public static ConditionOperatorType forValue(int value) {
            return getMappings().get(value);
        }

        /**
         * Matching is exact and case-sensitive, so "EQ" or " eq" yields
         * CONDITION_OPERATOR_TYPE_UNKNOWN, and a null argument throws NullPointerException.
         */
        public static ConditionOperatorType forString(String value) {
            if (value.equals("eq")) {
                return CONDITION_OPERATOR_TYPE_EQ;
            }

            if (value.equals("neq")) {
                return CONDITION_OPERATOR_TYPE_NEQ;
            }

            if (value.equals("in")) {
                return CONDITION_OPERATOR_TYPE_IN;
            }

            if (value.equals("nin")) {
                return CONDITION_OPERATOR_TYPE_NIN;
            }

            if (value.equals("gt")) {
                return CONDITION_OPERATOR_TYPE_GT;
            }

            if (value.equals("lt")) {
                return CONDITION_OPERATOR_TYPE_LT;
            }

            if (value.equals("gte")) {
                return CONDITION_OPERATOR_TYPE_GTE;
            }

            if (value.equals("lte")) {
                return CONDITION_OPERATOR_TYPE_LTE;
            }

            if (value.equals("aj")) {
                return CONDITION_OPERATOR_TYPE_AJ;
            }

            return CONDITION_OPERATOR_TYPE_UNKNOWN;
        }

        public int getValue() {
            return this.value;
        }
    }

    @Id
    public long id;
    public String conditionAnswer;
    public String conditionOperator;
    public int sortOrder;
    public boolean active;
    /**
     * Matched against JobInfoRequest.infoRequestId by linkJump; values of 0 or below are ignored
     * there.
     */
    public long nextJobInfoRequestLinkerId;

    public static void delete(ToMany<JobInfoRequestJump> jobInfoRequestJumps) {
        Box<JobInfoRequestJump> box = ObjectBox.boxFor(JobInfoRequestJump.class);
        box.remove(jobInfoRequestJumps);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Persists immediately, so the flag change is written even if the caller never puts the jump;
     * deactivate does the same.
     */
    public void activate() {
        active = true;
        Box<JobInfoRequestJump> box = ObjectBox.boxFor(JobInfoRequestJump.class);
        box.put(this);
    }

    public void deactivate() {
        active = false;
        Box<JobInfoRequestJump> box = ObjectBox.boxFor(JobInfoRequestJump.class);
        box.put(this);
    }

    /**
     * Finds the top-level requests (parentId 0) of the source's job whose sortOrder lies strictly
     * between source and target, in ascending order. With source 2 and target 6 that is 3, 4 and
     * 5; with target 3 the list is empty. Both relations must have targets, or the field access on
     * a null target throws.
     */
    public List<JobInfoRequest> getJumpedRequests() {
        JobInfoRequest targetJobInfoRequest = this.jobInfoRequest.getTarget();
        JobInfoRequest nextTargetJobInfoRequest = this.nextJobInfoRequest.getTarget();

        Box<JobInfoRequest> box = ObjectBox.boxFor(JobInfoRequest.class);
        io.objectbox.query.QueryBuilder<JobInfoRequest> builder = box.query()
                .equal(JobInfoRequest_.jobId, targetJobInfoRequest.job.getTargetId())
                .equal(JobInfoRequest_.parentId, 0L)
                .greater(JobInfoRequest_.sortOrder, targetJobInfoRequest.sortOrder)
                .less(JobInfoRequest_.sortOrder, nextTargetJobInfoRequest.sortOrder);
        builder.order(JobInfoRequest_.sortOrder);

        return builder.build().find();
    }

    /**
     * Only the target's sortOrder bounds the check, so any request ordered before the target
     * counts, including ones before the source, as long as the condition holds.
     */
    public boolean wouldJumpOverRequest(JobInfoRequest otherRequest) {
        return this.shouldJump() && otherRequest.sortOrder < this.nextJobInfoRequest.getTarget().sortOrder;
    }

    public boolean shouldJump() {
        JobInfoRequestResponse response = this.jobInfoRequest.getTarget().getResponse();
        JobInfoRequest jiFromResponse = this.jobInfoRequest.getTarget();

        // A missing response or text counts as the empty string, which EQ then matches only
        // against an answer that is empty after trimming.
        String textValue = "";
        if (response != null && response.textValue != null) {
            textValue = response.textValue;
        }

        try {
            textValue = textValue.toLowerCase().trim();
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Unlike the response, a null conditionAnswer or conditionOperator is not guarded and
        // throws here or in forString.
        String conditionAnswer = this.conditionAnswer.toLowerCase().trim();
        ConditionOperatorType operation = ConditionOperatorType.forString(this.conditionOperator);

        switch (operation) {
            case CONDITION_OPERATOR_TYPE_EQ:
                return conditionAnswer.equals(textValue);
            case CONDITION_OPERATOR_TYPE_NEQ:
                return !conditionAnswer.equals(textValue);
            case CONDITION_OPERATOR_TYPE_IN:
                if (textValue.isEmpty()) {
                    return false;
                }
                // Free-form answers are searched by substring, so the answer "red" also matches
                // "bored".
                if (jiFromResponse.infoRequestType == JobInfoRequest.InfoRequestType.FREE_FORM.getValue()) {
                    return textValue.contains(conditionAnswer);
                } else {
                     // Choice answers arrive as one string joined by |. "Red | Blue" becomes "red
                     // " and " blue", and each item is trimmed before the exact compare, so the
                     // answer "blue" matches.
                     String [] textValueList = textValue.split("\\|"); //text values are delimited with |, look through all items for a match
                    for (String item:textValueList) {
                        if (item.trim().equals(conditionAnswer)) {
                            return true;
                        }
                    }
                }
                return false;
            case CONDITION_OPERATOR_TYPE_NIN:
                // As with IN, an empty response returns false, so an unanswered request never
                // triggers a not-in jump.
                if (textValue.isEmpty()) {
                    return false;
                }

                if (jiFromResponse.infoRequestType == JobInfoRequest.InfoRequestType.FREE_FORM.getValue()) {
                    return !textValue.contains(conditionAnswer);
                } else {
                    Boolean found = false;
                    String [] textValueList = textValue.split("\\|"); //text values are delimited with |, look through all items for a match
                    for (String item:textValueList) {
                        if (item.trim().equals(conditionAnswer)) {
                            found = true;
                            break;
                        }
                    }
                    return !found;  //if found return false, and vis-a-versa
                }

            // AJ jumps unconditionally; UNKNOWN, GT, LT, GTE and LTE fall out of the switch into
            // the numeric check.
            case CONDITION_OPERATOR_TYPE_AJ:
                return true;
        }

        // remaining operators compare the values numerically
        try {
            // Float.parseFloat ignores surrounding whitespace, so the untrimmed conditionAnswer
            // still parses. For example, response "12.5" with answer " 10" and GT returns true. An
            // empty or non-numeric value throws and ends as false, and UNKNOWN matches no case and
            // also returns false.
            float responseValue = Float.parseFloat(textValue);
            float conditionNumericValue = Float.parseFloat(this.conditionAnswer);
            switch (operation) {
                case CONDITION_OPERATOR_TYPE_GT:
                    return responseValue > conditionNumericValue;
                case CONDITION_OPERATOR_TYPE_LT:
                    return responseValue < conditionNumericValue;
                case CONDITION_OPERATOR_TYPE_GTE:
                    return responseValue >= conditionNumericValue;
                case CONDITION_OPERATOR_TYPE_LTE:
                    return responseValue <= conditionNumericValue;
            }
        } catch(Exception e) {
            // non-numeric values never jump
        }

        return false;
    }

    public ToOne<JobInfoRequest> nextJobInfoRequest = new ToOne<>(this, JobInfoRequestJump_.nextJobInfoRequest);
    public ToOne<JobInfoRequest> jobInfoRequest = new ToOne<>(this, JobInfoRequestJump_.jobInfoRequest);

    /**
     * Only fills an empty target, so an existing link is never replaced. The lookup is scoped to
     * the source request's job. findUnique returns null when nothing matches, leaving the target
     * empty, and throws if several requests share the id. The target is set only in memory; this
     * method does not put the jump.
     */
    public void linkJump(Box<JobInfoRequest> box) {
        if (nextJobInfoRequest.isNull() && nextJobInfoRequestLinkerId > 0) {
            io.objectbox.query.QueryBuilder<JobInfoRequest> builder = box.query()
                    .equal(JobInfoRequest_.jobId, jobInfoRequest.getTarget().job.getTargetId())
                    .equal(JobInfoRequest_.infoRequestId, nextJobInfoRequestLinkerId);
            JobInfoRequest output = builder.build().findUnique();
            nextJobInfoRequest.setTarget(output);
        }
    }
}
