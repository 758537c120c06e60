/*
 * Describes the JobInfoRequest entity to the ObjectBox store: its name and model id, each
 * persisted column as a Property, and its links to other entities as RelationInfo entries. The
 * store reaches these pieces through the EntityInfo getters at the bottom, which hand out static
 * singletons built once when the class loads. The cursor factory produces JobInfoRequestCursor
 * objects that read and write rows, and the id getter reads an object's key. The Property
 * constants also serve as keys in queries. Static fields initialize in declaration order, so
 * __INSTANCE must exist before any Property or RelationInfo uses it, and the property array must
 * come after every property it lists.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import net.brivovex.core.business.BarcodeFormatTypeConverter;

/**
 * Properties for entity "JobInfoRequest". Can be used for QueryBuilder and for referencing DB names.
 */
public final class JobInfoRequest_ implements EntityInfo<JobInfoRequest> {

    /**
     * Name the store knows this entity by; getEntityName returns it.
     */
    public static final String __ENTITY_NAME = "JobInfoRequest";

    /**
     * Model id of the entity, returned by getEntityId; it is a fixed key, not a count, and is
     * unrelated to the property ids below.
     */
    public static final int __ENTITY_ID = 3;

    /**
     * Database name, set separately from __ENTITY_NAME even though both hold the same text, so
     * changing one does not change the other.
     */
    public static final String __DB_NAME = "JobInfoRequest";

    /**
     * Java class this metadata describes; getEntityClass returns it.
     */
    public static final Class<JobInfoRequest> __ENTITY_CLASS = JobInfoRequest.class;

    /**
     * One shared factory for JobInfoRequestCursor instances, handed out by getCursorFactory rather
     * than built per call.
     */
    public static final CursorFactory<JobInfoRequest> __CURSOR_FACTORY = new JobInfoRequestCursor.Factory();

    /**
     * Package-private rather than public; outside the package it is reached only through
     * getIdGetter and the IdGetter interface.
     */
    static final JobInfoRequestIdGetter __ID_GETTER = new JobInfoRequestIdGetter();

    /**
     * Singleton declared before every Property and RelationInfo because each passes it as its
     * owner; a later declaration would leave those fields holding null as owner during class
     * initialization.
     */
    public static final JobInfoRequest_ __INSTANCE = new JobInfoRequest_();

    /**
     * see {@link JobInfoRequest#id}
     */
    public static final Property<JobInfoRequest> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * see {@link JobInfoRequest#infoRequestId}
     */
    public static final Property<JobInfoRequest> infoRequestId = new Property<>(__INSTANCE, 1, 2, long.class, "infoRequestId");

    /**
     * see {@link JobInfoRequest#infoRequestType}
     */
    public static final Property<JobInfoRequest> infoRequestType = new Property<>(__INSTANCE, 2, 3, int.class, "infoRequestType");

    /**
     * see {@link JobInfoRequest#sortOrder}
     */
    public static final Property<JobInfoRequest> sortOrder = new Property<>(__INSTANCE, 3, 4, int.class, "sortOrder");

    /**
     * see {@link JobInfoRequest#required}
     */
    public static final Property<JobInfoRequest> required = new Property<>(__INSTANCE, 4, 5, boolean.class, "required");

    /**
     * see {@link JobInfoRequest#requestLabel}
     */
    public static final Property<JobInfoRequest> requestLabel = new Property<>(__INSTANCE, 5, 6, String.class, "requestLabel");

    /**
     * see {@link JobInfoRequest#helpHTML}
     */
    public static final Property<JobInfoRequest> helpHTML = new Property<>(__INSTANCE, 6, 7, String.class, "helpHTML");

    /**
     * see {@link JobInfoRequest#explainType}
     */
    public static final Property<JobInfoRequest> explainType = new Property<>(__INSTANCE, 7, 8, int.class, "explainType");

    /**
     * see {@link JobInfoRequest#explainLabel}
     */
    public static final Property<JobInfoRequest> explainLabel = new Property<>(__INSTANCE, 8, 9, String.class, "explainLabel");

    /**
     * see {@link JobInfoRequest#tocLabel}
     */
    public static final Property<JobInfoRequest> tocLabel = new Property<>(__INSTANCE, 9, 10, String.class, "tocLabel");

    /**
     * see {@link JobInfoRequest#rangeMin}
     */
    public static final Property<JobInfoRequest> rangeMin = new Property<>(__INSTANCE, 10, 11, double.class, "rangeMin");

    /**
     * see {@link JobInfoRequest#rangeMax}
     */
    public static final Property<JobInfoRequest> rangeMax = new Property<>(__INSTANCE, 11, 12, double.class, "rangeMax");

    /**
     * see {@link JobInfoRequest#scaleMinLabel}
     */
    public static final Property<JobInfoRequest> scaleMinLabel = new Property<>(__INSTANCE, 12, 13, String.class, "scaleMinLabel");

    /**
     * see {@link JobInfoRequest#scaleMaxLabel}
     */
    public static final Property<JobInfoRequest> scaleMaxLabel = new Property<>(__INSTANCE, 13, 14, String.class, "scaleMaxLabel");

    /**
     * see {@link JobInfoRequest#textValueDefault}
     */
    public static final Property<JobInfoRequest> textValueDefault = new Property<>(__INSTANCE, 14, 15, String.class, "textValueDefault");

    /**
     * see {@link JobInfoRequest#blurryPhotoThreshold}
     */
    public static final Property<JobInfoRequest> blurryPhotoThreshold = new Property<>(__INSTANCE, 15, 16, double.class, "blurryPhotoThreshold");

    /**
     * see {@link JobInfoRequest#responseImageSize}
     */
    public static final Property<JobInfoRequest> responseImageSize = new Property<>(__INSTANCE, 16, 17, int.class, "responseImageSize");

    /**
     * see {@link JobInfoRequest#responseOrder}
     */
    public static final Property<JobInfoRequest> responseOrder = new Property<>(__INSTANCE, 17, 18, int.class, "responseOrder");

    /**
     * see {@link JobInfoRequest#blankResponseAlertEnabled}
     */
    public static final Property<JobInfoRequest> blankResponseAlertEnabled = new Property<>(__INSTANCE, 18, 19, boolean.class, "blankResponseAlertEnabled");

    /**
     * see {@link JobInfoRequest#autoCorrectEnabled}
     */
    public static final Property<JobInfoRequest> autoCorrectEnabled = new Property<>(__INSTANCE, 19, 20, boolean.class, "autoCorrectEnabled");

    /**
     * see {@link JobInfoRequest#blurryPhotoAlertEnabled}
     */
    public static final Property<JobInfoRequest> blurryPhotoAlertEnabled = new Property<>(__INSTANCE, 20, 21, boolean.class, "blurryPhotoAlertEnabled");

    /**
     * see {@link JobInfoRequest#allowedToEdit}
     */
    public static final Property<JobInfoRequest> allowedToEdit = new Property<>(__INSTANCE, 21, 22, boolean.class, "allowedToEdit");

    /**
     * see {@link JobInfoRequest#excludedBySkipLogic}
     */
    public static final Property<JobInfoRequest> excludedBySkipLogic = new Property<>(__INSTANCE, 22, 23, boolean.class, "excludedBySkipLogic");

    /**
     * see {@link JobInfoRequest#allowedToUseCameraRoll}
     */
    public static final Property<JobInfoRequest> allowedToUseCameraRoll = new Property<>(__INSTANCE, 23, 24, boolean.class, "allowedToUseCameraRoll");
    /**
     * see {@link JobInfoRequest#parentLinkerId}
     */
    public static final Property<JobInfoRequest> parentLinkerId = new Property<>(__INSTANCE, 24, 33, long.class, "parentLinkerId");

    /**
     * see {@link JobInfoRequest#linkedJobInfoRequestLinkerId}
     */
    public static final Property<JobInfoRequest> linkedJobInfoRequestLinkerId = new Property<>(__INSTANCE, 25, 34, long.class, "linkedJobInfoRequestLinkerId");

    /**
     * see {@link JobInfoRequest#customData}
     */
    public static final Property<JobInfoRequest> customData = new Property<>(__INSTANCE, 26, 25, String.class, "customData");

    /**
     * see {@link JobInfoRequest#processed}
     */
    public static final Property<JobInfoRequest> processed = new Property<>(__INSTANCE, 27, 36, boolean.class, "processed");

    /**
     * see {@link JobInfoRequest#choicesIncludeAnswer}
     */
    public static final Property<JobInfoRequest> choicesIncludeAnswer = new Property<>(__INSTANCE, 28, 37, boolean.class, "choicesIncludeAnswer");

    /**
     * see {@link JobInfoRequest#repeatable}
     */
    public static final Property<JobInfoRequest> repeatable = new Property<>(__INSTANCE, 29, 38, boolean.class, "repeatable");

    /**
     * see {@link JobInfoRequest#groupId}
     */
    public static final Property<JobInfoRequest> groupId = new Property<>(__INSTANCE, 30, 40, int.class, "groupId");

    /**
     * see {@link JobInfoRequest#clusterId}
     */
    public static final Property<JobInfoRequest> clusterId = new Property<>(__INSTANCE, 31, 42, int.class, "clusterId");

    /**
     * see {@link JobInfoRequest#responseGroupId}
     */
    public static final Property<JobInfoRequest> responseGroupId = new Property<>(__INSTANCE, 32, 41, long.class, "responseGroupId");

    /**
     * see {@link JobInfoRequest#allowedBarcodeTypes}
     */
    public static final Property<JobInfoRequest> allowedBarcodeTypes = new Property<>(__INSTANCE, 33, 43, String.class, "allowedBarcodeTypes", false, "allowedBarcodeTypes", BarcodeFormatTypeConverter.class, List.class);
    /**
     * see {@link JobInfoRequest#jobId}
     */
    public static final Property<JobInfoRequest> jobId = new Property<>(__INSTANCE, 34, 26, long.class, "jobId", true);

    /**
     * see {@link JobInfoRequest#linkedJobInfoRequestId}
     */
    public static final Property<JobInfoRequest> linkedJobInfoRequestId = new Property<>(__INSTANCE, 35, 27, long.class, "linkedJobInfoRequestId", true);

    /**
     * see {@link JobInfoRequest#parentId}
     */
    public static final Property<JobInfoRequest> parentId = new Property<>(__INSTANCE, 36, 28, long.class, "parentId", true);

    /**
     * see {@link JobInfoRequest#jobInfoRequestInputMaskId}
     */
    public static final Property<JobInfoRequest> jobInfoRequestInputMaskId = new Property<>(__INSTANCE, 37, 35, long.class, "jobInfoRequestInputMaskId", true);

    /**
     * Lists the properties by ordinal: each Property's second constructor argument equals its
     * index here, from id at 0 to jobInfoRequestInputMaskId at 37. The third argument is the model
     * property id and is not consecutive, e.g. parentLinkerId has ordinal 24 but id 33, and
     * customData ordinal 26 but id 25, so never derive one from the other. allowedBarcodeTypes is
     * stored as a String and converted to and from a List by BarcodeFormatTypeConverter. The array
     * must follow every property declaration, or it would capture null entries.
     */
    @SuppressWarnings("unchecked")
    public static final Property<JobInfoRequest>[] __ALL_PROPERTIES = new Property[]{
            id,
            infoRequestId,
            infoRequestType,
            sortOrder,
            required,
            requestLabel,
            helpHTML,
            explainType,
            explainLabel,
            tocLabel,
            rangeMin,
            rangeMax,
            scaleMinLabel,
            scaleMaxLabel,
            textValueDefault,
            blurryPhotoThreshold,
            responseImageSize,
            responseOrder,
            blankResponseAlertEnabled,
            autoCorrectEnabled,
            blurryPhotoAlertEnabled,
            allowedToEdit,
            excludedBySkipLogic,
            allowedToUseCameraRoll,
            parentLinkerId,
            linkedJobInfoRequestLinkerId,
            customData,
            processed,
            choicesIncludeAnswer,
            repeatable,
            groupId,
            clusterId,
            responseGroupId,
            allowedBarcodeTypes,
            jobId,
            linkedJobInfoRequestId,
            parentId,
            jobInfoRequestInputMaskId,
    };

    /**
     * The key property is the same object as id, the only property whose constructor passes true
     * together with a separate database name; getIdProperty returns it.
     */
    public static final Property<JobInfoRequest> __ID_PROPERTY = id;

        /**
         * see {@link JobInfoRequest#job}
         */
        public static final RelationInfo<JobInfoRequest, Job> job = new RelationInfo<>(__INSTANCE, Job_.__INSTANCE, jobId, new ToOneGetter<JobInfoRequest, Job>() {
            // To-one link to Job whose target id sits in the jobId column; the getter hands the
            // store the entity's own ToOne so it can read and set the target there.
            @Override
            public ToOne<Job> getToOne(JobInfoRequest entity) {
                // Returns the field's reference, so changes the store makes through it land on
                // this entity.
                return entity.job;
            }
        });

        /**
         * see {@link JobInfoRequest#linkedJobInfoRequest}
         */
        public static final RelationInfo<JobInfoRequest, JobInfoRequest> linkedJobInfoRequest = new RelationInfo<>(__INSTANCE, JobInfoRequest_.__INSTANCE, linkedJobInfoRequestId, new ToOneGetter<JobInfoRequest, JobInfoRequest>() {
            // Self-reference: the target metadata is this class's own __INSTANCE, which is already
            // set here because it is declared earlier; the target id is kept in
            // linkedJobInfoRequestId.
            @Override
            public ToOne<JobInfoRequest> getToOne(JobInfoRequest entity) {
                return entity.linkedJobInfoRequest;
            }
        });

        /**
         * see {@link JobInfoRequest#parent}
         */
        public static final RelationInfo<JobInfoRequest, JobInfoRequest> parent = new RelationInfo<>(__INSTANCE, JobInfoRequest_.__INSTANCE, parentId, new ToOneGetter<JobInfoRequest, JobInfoRequest>() {
            // The parentId column behind this link is the same one the children relation below
            // uses, so parent and children are the two ends of one link.
            @Override
            public ToOne<JobInfoRequest> getToOne(JobInfoRequest entity) {
                return entity.parent;
            }
        });

        /**
         * see {@link JobInfoRequest#jobInfoRequestInputMask}
         */
        public static final RelationInfo<JobInfoRequest, JobInfoRequestInputMask> jobInfoRequestInputMask = new RelationInfo<>(__INSTANCE, JobInfoRequestInputMask_.__INSTANCE, jobInfoRequestInputMaskId, new ToOneGetter<JobInfoRequest, JobInfoRequestInputMask>() {
            // To-one link to JobInfoRequestInputMask whose target id is kept in
            // jobInfoRequestInputMaskId.
            @Override
            public ToOne<JobInfoRequestInputMask> getToOne(JobInfoRequest entity) {
                return entity.jobInfoRequestInputMask;
            }
        });

        /**
         * see {@link JobInfoRequest#helpImages}
         */
        public static final RelationInfo<JobInfoRequest, HelpImage> helpImages = new RelationInfo<>(__INSTANCE, HelpImage_.__INSTANCE, new ToManyGetter<JobInfoRequest, HelpImage>() {
            // No property on HelpImage is given for this list; instead the number 3 after the
            // getter identifies it as a standalone to-many relation kept by the store itself
            // rather than derived from a column.
            @Override
            public List<HelpImage> getToMany(JobInfoRequest entity) {
                return entity.helpImages;
            }
        }, 3);

        /**
         * see {@link JobInfoRequest#responses}
         */
        public static final RelationInfo<JobInfoRequest, JobInfoRequestResponse> responses = new RelationInfo<>(__INSTANCE, JobInfoRequestResponse_.__INSTANCE, new ToManyGetter<JobInfoRequest, JobInfoRequestResponse>() {
            // Backlink: the responses of a request are the JobInfoRequestResponse rows whose
            // jobInfoRequestId equals this request's id, and the second getter exposes each
            // response's ToOne so both sides refer to the same link.
            @Override
            public List<JobInfoRequestResponse> getToMany(JobInfoRequest entity) {
                return entity.responses;
            }
        }, JobInfoRequestResponse_.jobInfoRequestId, new ToOneGetter<JobInfoRequestResponse, JobInfoRequest>() {
            // Reads the response's side of the link, the ToOne that the jobInfoRequestId column
            // backs.
            @Override
            public ToOne<JobInfoRequest> getToOne(JobInfoRequestResponse entity) {
                return entity.jobInfoRequest;
            }
        });

        /**
         * see {@link JobInfoRequest#children}
         */
        public static final RelationInfo<JobInfoRequest, JobInfoRequest> children = new RelationInfo<>(__INSTANCE, JobInfoRequest_.__INSTANCE, new ToManyGetter<JobInfoRequest, JobInfoRequest>() {
            // Reverse of parent within the same entity: for a request with id 7, children are
            // every request whose parentId is 7.
            @Override
            public List<JobInfoRequest> getToMany(JobInfoRequest entity) {
                return entity.children;
            }
        }, JobInfoRequest_.parentId, new ToOneGetter<JobInfoRequest, JobInfoRequest>() {
            // Read from the child, so this is the very ToOne the parent relation above returns.
            @Override
            public ToOne<JobInfoRequest> getToOne(JobInfoRequest entity) {
                return entity.parent;
            }
        });

        /**
         * see {@link JobInfoRequest#jobInfoRequestJumps}
         */
        public static final RelationInfo<JobInfoRequest, JobInfoRequestJump> jobInfoRequestJumps = new RelationInfo<>(__INSTANCE, JobInfoRequestJump_.__INSTANCE, new ToManyGetter<JobInfoRequest, JobInfoRequestJump>() {
            // Backlink through JobInfoRequestJump_.jobInfoRequestId: the jumps of a request are
            // the rows pointing at its id.
            @Override
            public List<JobInfoRequestJump> getToMany(JobInfoRequest entity) {
                return entity.jobInfoRequestJumps;
            }
        }, JobInfoRequestJump_.jobInfoRequestId, new ToOneGetter<JobInfoRequestJump, JobInfoRequest>() {
            @Override
            public ToOne<JobInfoRequest> getToOne(JobInfoRequestJump entity) {
                return entity.jobInfoRequest;
            }
        });

        /**
         * see {@link JobInfoRequest#jobInfoRequestValidAnswers}
         */
        public static final RelationInfo<JobInfoRequest, JobInfoRequestValidAnswer> jobInfoRequestValidAnswers = new RelationInfo<>(__INSTANCE, JobInfoRequestValidAnswer_.__INSTANCE, new ToManyGetter<JobInfoRequest, JobInfoRequestValidAnswer>() {
            @Override
            public List<JobInfoRequestValidAnswer> getToMany(JobInfoRequest entity) {
                return entity.jobInfoRequestValidAnswers;
            }
        }, JobInfoRequestValidAnswer_.jobInfoRequestId, new ToOneGetter<JobInfoRequestValidAnswer, JobInfoRequest>() {
            // Exposes each valid answer's ToOne so its jobInfoRequestId column and this request's
            // list describe one link.
            @Override
            public ToOne<JobInfoRequest> getToOne(JobInfoRequestValidAnswer entity) {
                return entity.jobInfoRequest;
            }
        });


    /**
     * Reads the public id field directly rather than through a method; the store uses it through
     * getIdGetter to learn an object's key.
     */
    static final class JobInfoRequestIdGetter implements IdGetter<JobInfoRequest> {
        public long getId(JobInfoRequest object) {
            return object.id;
        }
    }

    /**
     * Each EntityInfo getter below returns one of the static constants, so every caller shares the
     * same objects and nothing is built per call.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<JobInfoRequest> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the shared array itself; a caller that writes into it changes the property list for
     * everyone.
     */
    @Override
    public Property<JobInfoRequest>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<JobInfoRequest> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<JobInfoRequest> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * The store gets its cursor factory here; it is the JobInfoRequestCursor.Factory built once in
     * __CURSOR_FACTORY.
     */
    @Override
    public CursorFactory<JobInfoRequest> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
