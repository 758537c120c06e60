/*
 * Writes JobInfoRequest entities into an ObjectBox store. put first saves any new or changed
 * targets of the four ToOne relations through cursors for their own types. It then streams the
 * scalar fields through a chain of collect calls on the native cursor: the first is flagged 1 to
 * open the record and the last is flagged 2 to complete it and return the id. After storing that
 * id, put gives the entity the box store and applies pending changes of its five to-many lists. A
 * per-cursor converter turns the barcode list into a string.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

import net.brivovex.core.business.BarcodeFormatTypeConverter;
import net.brivovex.core.business.helpers.BarcodeFormatTypes;

public final class JobInfoRequestCursor extends Cursor<JobInfoRequest> {
    private static final JobInfoRequest_.JobInfoRequestIdGetter ID_GETTER = JobInfoRequest_.__ID_GETTER;






    /**
     * Property ids are read once from JobInfoRequest_. Each collect call pairs an id with its
     * value, and an id of 0 makes the store skip that pair; nulls and unused slots are written
     * this way.
     */
    private static final int __ID_infoRequestId = JobInfoRequest_.infoRequestId.id;
    private static final int __ID_infoRequestType = JobInfoRequest_.infoRequestType.id;
    private static final int __ID_sortOrder = JobInfoRequest_.sortOrder.id;
    private static final int __ID_required = JobInfoRequest_.required.id;
    private static final int __ID_requestLabel = JobInfoRequest_.requestLabel.id;
    private static final int __ID_helpHTML = JobInfoRequest_.helpHTML.id;
    private static final int __ID_explainType = JobInfoRequest_.explainType.id;
    private static final int __ID_explainLabel = JobInfoRequest_.explainLabel.id;
    private static final int __ID_tocLabel = JobInfoRequest_.tocLabel.id;
    private static final int __ID_rangeMin = JobInfoRequest_.rangeMin.id;
    private static final int __ID_rangeMax = JobInfoRequest_.rangeMax.id;
    private static final int __ID_scaleMinLabel = JobInfoRequest_.scaleMinLabel.id;
    private static final int __ID_scaleMaxLabel = JobInfoRequest_.scaleMaxLabel.id;
    private static final int __ID_textValueDefault = JobInfoRequest_.textValueDefault.id;
    private static final int __ID_blurryPhotoThreshold = JobInfoRequest_.blurryPhotoThreshold.id;
    private static final int __ID_responseImageSize = JobInfoRequest_.responseImageSize.id;
    private static final int __ID_responseOrder = JobInfoRequest_.responseOrder.id;
    private static final int __ID_blankResponseAlertEnabled = JobInfoRequest_.blankResponseAlertEnabled.id;
    private static final int __ID_autoCorrectEnabled = JobInfoRequest_.autoCorrectEnabled.id;
    private static final int __ID_blurryPhotoAlertEnabled = JobInfoRequest_.blurryPhotoAlertEnabled.id;
    private static final int __ID_allowedToEdit = JobInfoRequest_.allowedToEdit.id;
    private static final int __ID_excludedBySkipLogic = JobInfoRequest_.excludedBySkipLogic.id;
    private static final int __ID_allowedToUseCameraRoll = JobInfoRequest_.allowedToUseCameraRoll.id;
    private static final int __ID_parentLinkerId = JobInfoRequest_.parentLinkerId.id;
    private static final int __ID_linkedJobInfoRequestLinkerId = JobInfoRequest_.linkedJobInfoRequestLinkerId.id;
    private static final int __ID_customData = JobInfoRequest_.customData.id;
    private static final int __ID_processed = JobInfoRequest_.processed.id;
    private static final int __ID_choicesIncludeAnswer = JobInfoRequest_.choicesIncludeAnswer.id;
    private static final int __ID_repeatable = JobInfoRequest_.repeatable.id;
    private static final int __ID_groupId = JobInfoRequest_.groupId.id;
    private static final int __ID_clusterId = JobInfoRequest_.clusterId.id;
    private static final int __ID_responseGroupId = JobInfoRequest_.responseGroupId.id;
    private static final int __ID_allowedBarcodeTypes = JobInfoRequest_.allowedBarcodeTypes.id;
    private static final int __ID_jobId = JobInfoRequest_.jobId.id;

    private static final int __ID_linkedJobInfoRequestId = JobInfoRequest_.linkedJobInfoRequestId.id;
    private static final int __ID_parentId = JobInfoRequest_.parentId.id;
    private static final int __ID_jobInfoRequestInputMaskId = JobInfoRequest_.jobInfoRequestInputMaskId.id;

    /**
     * An instance field, so each cursor has its own converter; it turns the barcode list into the
     * string stored for allowedBarcodeTypes.
     */
    private final BarcodeFormatTypeConverter allowedBarcodeTypesConverter = new BarcodeFormatTypeConverter();

    public JobInfoRequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobInfoRequest_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(JobInfoRequest entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(JobInfoRequest entity) {
        {
            // If the job ToOne holds a target that still needs putting, it is written first
            // through a Job cursor, so its id is known before the collect calls read
            // getTargetId(). The finally closes that cursor even when the put throws.
            ToOne<Job> relation = entity.job;
            if (relation != null && relation.internalRequiresPutTarget()) {
                Cursor<Job> targetCursor = getRelationTargetCursor(Job.class);
                try {
                    relation.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            // Same step for the linked request, a relation to this same entity type, using another
            // JobInfoRequest cursor.
            ToOne<JobInfoRequest> relation = entity.linkedJobInfoRequest;
            if (relation != null && relation.internalRequiresPutTarget()) {
                Cursor<JobInfoRequest> targetCursor = getRelationTargetCursor(JobInfoRequest.class);
                try {
                    relation.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            // Same step for the parent request.
            ToOne<JobInfoRequest> relation = entity.parent;
            if (relation != null && relation.internalRequiresPutTarget()) {
                Cursor<JobInfoRequest> targetCursor = getRelationTargetCursor(JobInfoRequest.class);
                try {
                    relation.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            // Same step for the input mask.
            ToOne<JobInfoRequestInputMask> relation = entity.jobInfoRequestInputMask;
            if (relation != null && relation.internalRequiresPutTarget()) {
                Cursor<JobInfoRequestInputMask> targetCursor = getRelationTargetCursor(JobInfoRequestInputMask.class);
                try {
                    relation.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        // Each null string gets id 0, so it is left out of the record.
        String requestLabel = entity.requestLabel;
        int __id11 = requestLabel != null ? __ID_requestLabel : 0;
        String helpHTML = entity.helpHTML;
        int __id12 = helpHTML != null ? __ID_helpHTML : 0;
        String explainLabel = entity.explainLabel;
        int __id13 = explainLabel != null ? __ID_explainLabel : 0;
        String tocLabel = entity.tocLabel;
        int __id14 = tocLabel != null ? __ID_tocLabel : 0;

        // First call: flag 1 opens the record, and the key 0 is not used because only the final
        // call completes it. This call carries the four label strings.
        collect400000(cursor, 0, 1, __id11, requestLabel, __id12, helpHTML, __id13, explainLabel, __id14, tocLabel);
        String scaleMinLabel = entity.scaleMinLabel;
        int __id16 = scaleMinLabel != null ? __ID_scaleMinLabel : 0;
        String scaleMaxLabel = entity.scaleMaxLabel;
        int __id17 = scaleMaxLabel != null ? __ID_scaleMaxLabel : 0;
        String textValueDefault = entity.textValueDefault;
        int __id18 = textValueDefault != null ? __ID_textValueDefault : 0;
        String customData = entity.customData;
        int __id24 = customData != null ? __ID_customData : 0;

        // Flag 0 adds to the open record without completing it.
        collect400000(cursor, 0, 0,__id16, scaleMinLabel, __id17, scaleMaxLabel, __id18, textValueDefault, __id24, customData);

        List<BarcodeFormatTypes> allowedBarcodeTypes = entity.allowedBarcodeTypes;
        int __id5 = allowedBarcodeTypes != null ? __ID_allowedBarcodeTypes : 0;

        // A null list stays null and its id 0 leaves it out; otherwise the converter makes it a
        // string.
        String allowedBarcodeTypes1 = allowedBarcodeTypes != null ? allowedBarcodeTypesConverter.convertToDatabaseValue(allowedBarcodeTypes) : null;

        // Carries the converted barcode string and the id, linker, type, order and range-min
        // values; the zero pairs are unused slots.
        collect313311(cursor, 0, 0,__id5, allowedBarcodeTypes1, 0, null, 0, null, 0, null,
                __ID_infoRequestId , entity.infoRequestId, __ID_parentLinkerId, entity.parentLinkerId, __ID_linkedJobInfoRequestLinkerId, entity.linkedJobInfoRequestLinkerId,
                __ID_infoRequestType, entity.infoRequestType,
                __ID_sortOrder, entity.sortOrder, __ID_explainType, entity.explainType,
                0, 0, __ID_rangeMin, entity.rangeMin);
        // Reads the target ids of job and linkedJobInfoRequest, so it must come after the ToOne
        // blocks above that put new targets.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_responseGroupId, entity.responseGroupId, __ID_jobId, entity.job.getTargetId(), __ID_linkedJobInfoRequestId, entity.linkedJobInfoRequest.getTargetId(),
                __ID_responseImageSize, entity.responseImageSize, __ID_responseOrder, entity.responseOrder,
                __ID_groupId, entity.groupId, 0, 0, __ID_rangeMax, entity.rangeMax);
        // Does the same for parent and input mask. The flags required, blankResponseAlertEnabled
        // and autoCorrectEnabled go in as 1 or 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_parentId, entity.parent.getTargetId(), __ID_jobInfoRequestInputMaskId, entity.jobInfoRequestInputMask.getTargetId(), __ID_clusterId, entity.clusterId,
                __ID_required, entity.required ? 1 : 0, __ID_blankResponseAlertEnabled, entity.blankResponseAlertEnabled ? 1 : 0, __ID_autoCorrectEnabled, entity.autoCorrectEnabled ? 1 : 0,
                0, 0, __ID_blurryPhotoThreshold, entity.blurryPhotoThreshold);
        collect004000(cursor, 0, 0, __ID_blurryPhotoAlertEnabled, entity.blurryPhotoAlertEnabled ? 1 : 0, __ID_allowedToEdit, entity.allowedToEdit ? 1 : 0,
                __ID_excludedBySkipLogic, entity.excludedBySkipLogic ? 1 : 0, __ID_allowedToUseCameraRoll, entity.allowedToUseCameraRoll ? 1 : 0);
        // Final call: flag 2 completes the record with entity.id as the key, so an id of 0 gets a
        // newly assigned id, which is returned.
        long __assignedId2 = collect004000(cursor, entity.id, 2, __ID_processed,  entity.processed ? 1 : 0, __ID_choicesIncludeAnswer, entity.choicesIncludeAnswer ? 1 : 0,
                __ID_repeatable, entity.repeatable ? 1 : 0, 0, 0);
        entity.id = __assignedId2;
        // Gives the entity the box store so its relations can be resolved later.
        attachEntity(entity);
        // These run after the id is stored, so the children's links can refer to this request.
        checkApplyToManyToDb(entity.helpImages, HelpImage.class);
        checkApplyToManyToDb(entity.responses, JobInfoRequestResponse.class);
        checkApplyToManyToDb(entity.children, JobInfoRequest.class);
        checkApplyToManyToDb(entity.jobInfoRequestJumps, JobInfoRequestJump.class);
        checkApplyToManyToDb(entity.jobInfoRequestValidAnswers, JobInfoRequestValidAnswer.class);
        return __assignedId2;
    }

    private void attachEntity(JobInfoRequest entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<JobInfoRequest> {
        @Override
        public Cursor<JobInfoRequest> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobInfoRequestCursor(tx, cursor, boxStore);
        }
    }
}
