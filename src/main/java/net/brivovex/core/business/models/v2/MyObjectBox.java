/*
 * Describes an ObjectBox database schema and returns a store builder that knows it. builder()
 * first gets the serialized model from getModel(). getModel() passes one shared ModelBuilder
 * through a private method per entity; each declares the entity's id and uid, its properties with
 * their ids, uids, type codes and flags, and any relations by target id and uid. builder() then
 * registers the entity-info instance of each modeled entity, so the store can map Java objects
 * onto that schema. The id and uid pairs tie this model to stores already on disk, so they must be
 * kept as they are when editing.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Only static members, and no state is kept between calls: each builder() call serializes a new
 * model and returns a new builder.
 */
public class MyObjectBox {

    /**
     * Returns a builder that has not yet opened anything; callers add their own settings and then
     * call build to open the store. The model bytes go into the constructor before any entity is
     * registered. Each entity() call names the info object of an entity that must also be declared
     * in getModel(). Both lists cover the same 33 entities in the same alphabetical order, which
     * makes it easy to check that one was not added without the other.
     */
    public static BoxStoreBuilder builder() {
        // getModel() is what fixes the ids, uids and relations; the registrations that follow only
        // attach the generated Java bindings to entities already in those bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Brief_.__INSTANCE);
        builder.entity(BriefCategory_.__INSTANCE);
        builder.entity(CashOutOption_.__INSTANCE);
        builder.entity(CashOutTransaction_.__INSTANCE);
        builder.entity(Drawing_.__INSTANCE);
        builder.entity(DrawingWinner_.__INSTANCE);
        builder.entity(DynamicDrawerItem_.__INSTANCE);
        builder.entity(HelpImage_.__INSTANCE);
        builder.entity(Invite_.__INSTANCE);
        builder.entity(InviteReward_.__INSTANCE);
        builder.entity(Job_.__INSTANCE);
        builder.entity(JobDisplayGroup_.__INSTANCE);
        builder.entity(JobGroup_.__INSTANCE);
        builder.entity(JobHiddenLookup_.__INSTANCE);
        builder.entity(JobInfoRequest_.__INSTANCE);
        builder.entity(JobInfoRequestInputMask_.__INSTANCE);
        builder.entity(JobInfoRequestJump_.__INSTANCE);
        builder.entity(JobInfoRequestResponse_.__INSTANCE);
        builder.entity(JobInfoRequestValidAnswer_.__INSTANCE);
        builder.entity(JobTrait_.__INSTANCE);
        builder.entity(JobTriggerBeaconRegion_.__INSTANCE);
        builder.entity(JobTriggerDateTime_.__INSTANCE);
        builder.entity(JobTriggerGeoRegion_.__INSTANCE);
        builder.entity(JobWorkTask_.__INSTANCE);
        builder.entity(Objective_.__INSTANCE);
        builder.entity(OldCashOut_.__INSTANCE);
        builder.entity(ProfileCategory_.__INSTANCE);
        builder.entity(ProfileQuestion_.__INSTANCE);
        builder.entity(ProfileQuestionValidAnswer_.__INSTANCE);
        builder.entity(Statistic_.__INSTANCE);
        builder.entity(StatisticJob_.__INSTANCE);
        builder.entity(Transaction_.__INSTANCE);
        // A new entity needs a line here, plus a matching buildEntity method and call in
        // getModel(), using ids above the last-id markers set there.
        builder.entity(TransactionAddress_.__INSTANCE);
        return builder;
    }

    /**
     * Every buildEntity method writes into this single ModelBuilder, and each one closes its
     * entity before the next starts. The three last-id calls record the highest entity, index and
     * relation ids handed out so far, so new ones can be checked against them. build() then
     * serializes everything into the byte array that the BoxStoreBuilder constructor takes.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity 37 with this uid is JobTrait, as declared in buildEntityJobTrait; it is the
        // highest entity id among the 33 here, and the entity ids do not run contiguously.
        modelBuilder.lastEntityId(37, 5616390682387031910L);
        // Index 44 with this uid is the index on JobTrait.traitId, the highest indexId passed
        // anywhere below.
        modelBuilder.lastIndexId(44, 447536043505957421L);
        // Relation 17 with this uid is Job's "traits" relation, the highest id among the
        // standalone relations declared below.
        modelBuilder.lastRelationId(17, 4991176114504427857L);
        buildEntityBrief(modelBuilder);
        buildEntityBriefCategory(modelBuilder);
        buildEntityCashOutOption(modelBuilder);
        buildEntityCashOutTransaction(modelBuilder);
        buildEntityDrawing(modelBuilder);
        buildEntityDrawingWinner(modelBuilder);
        buildEntityDynamicDrawerItem(modelBuilder);
        buildEntityHelpImage(modelBuilder);
        buildEntityInvite(modelBuilder);
        buildEntityInviteReward(modelBuilder);
        buildEntityJob(modelBuilder);
        buildEntityJobDisplayGroup(modelBuilder);
        buildEntityJobGroup(modelBuilder);
        buildEntityJobHiddenLookup(modelBuilder);
        buildEntityJobInfoRequest(modelBuilder);
        buildEntityJobInfoRequestInputMask(modelBuilder);
        buildEntityJobInfoRequestJump(modelBuilder);
        buildEntityJobInfoRequestResponse(modelBuilder);
        buildEntityJobInfoRequestValidAnswer(modelBuilder);
        buildEntityJobTrait(modelBuilder);
        buildEntityJobTriggerBeaconRegion(modelBuilder);
        buildEntityJobTriggerDateTime(modelBuilder);
        buildEntityJobTriggerGeoRegion(modelBuilder);
        buildEntityJobWorkTask(modelBuilder);
        buildEntityObjective(modelBuilder);
        buildEntityOldCashOut(modelBuilder);
        buildEntityProfileCategory(modelBuilder);
        buildEntityProfileQuestion(modelBuilder);
        buildEntityProfileQuestionValidAnswer(modelBuilder);
        buildEntityStatistic(modelBuilder);
        buildEntityStatisticJob(modelBuilder);
        buildEntityTransaction(modelBuilder);
        buildEntityTransactionAddress(modelBuilder);
        // The entity order above does not affect links, because relations and to-one targets refer
        // to entities by id and uid rather than by position.
        return modelBuilder.build();
    }

    /**
     * Brief has two to-one links: "category" to BriefCategory and "job" to Job. Each uses the
     * four-argument property form, which names the target entity and the relation field, and each
     * gets its own index (37 and 38). briefId follows the same flag-40-plus-index pattern as the
     * external key fields on BriefCategory, JobTrait, ProfileQuestion and others.
     */
    private static void buildEntityBrief(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Brief");
        // The int is the entity's local id and the long its uid. lastPropertyId records the
        // highest property id this entity has handed out, so a new property takes the next number.
        entityBuilder.id(35, 4510668681959743564L).lastPropertyId(8, 5889749993986388930L);
        // Most entities here pass entity flag 1. JobGroup, JobInfoRequestInputMask, Objective and
        // TransactionAddress make no flags call at all.
        entityBuilder.flags(1);
        // Every entity in this file declares "id" as property id 1 with flag 1, using the same
        // type code 6 as its other long fields.
        entityBuilder.property("id", 6).id(1, 4022680881205219435L).flags(1);
        // A property that carries flag 40 also gets an index id, and that index id must be unique
        // across the whole model.
        entityBuilder.property("briefId", 6).id(2, 5209598873955886878L).flags(40).indexId(36, 8850715573505518517L);
        entityBuilder.property("title", 9).id(3, 5376736007889175580L);
        entityBuilder.property("estimatedCompletionTime", 5).id(4, 4996256773374046115L);
        entityBuilder.property("isComplete", 1).id(5, 8804256341284451110L);
        // Every to-one property in this file has type code 11 and flags 1544, along with its own
        // indexId. The first string is the stored id field, then come the target entity name and
        // the relation field name.
        entityBuilder.property("categoryId", "BriefCategory", "category", 11).id(6, 5314060209340552672L).flags(1544).indexId(37, 1041717428463767133L);
        entityBuilder.property("jobId", "Job", "job", 11).id(7, 6804479161794809301L).flags(1544).indexId(38, 7021724384271221516L);
        // Closes this entity so that its properties and relations are written into the model
        // before the next entity() call starts another one.
        entityBuilder.entityDone();
    }

    /**
     * BriefCategory is the target of Brief.category. Its categoryId carries the same flag-40 key
     * pattern on index 35. Its last property, drawableId, reuses the uid given to lastPropertyId,
     * as the final property does in most entities here.
     */
    private static void buildEntityBriefCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BriefCategory");
        entityBuilder.id(34, 8693785841930038199L).lastPropertyId(7, 5879278328778961993L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3738554068036452628L).flags(1);
        entityBuilder.property("categoryId", 6).id(2, 6216940573409717085L).flags(40).indexId(35, 6682167554324124357L);
        entityBuilder.property("label", 9).id(3, 2034500815509751378L);
        entityBuilder.property("value", 9).id(4, 6785002971218821343L);
        entityBuilder.property("sortOrder", 5).id(5, 4460099652621838845L);
        entityBuilder.property("colorId", 5).id(6, 1250064041133402590L);
        entityBuilder.property("drawableId", 5).id(7, 5879278328778961993L);
        entityBuilder.entityDone();
    }

    /**
     * CashOutOption links to itself through parentId (index 24), so options can form a tree of
     * parents and children. OldCashOut reaches this entity through standalone relation 10, whose
     * target pair 8 and this uid match the entity id set here.
     */
    private static void buildEntityCashOutOption(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CashOutOption");
        entityBuilder.id(8, 1432452268017054289L).lastPropertyId(7, 7818169626768331835L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8881998362441106455L).flags(1);
        entityBuilder.property("optionId", 6).id(2, 4835740380003270948L);
        entityBuilder.property("childrenLabel", 9).id(3, 3146991074974100851L);
        entityBuilder.property("value", 9).id(4, 6636849235314061518L);
        entityBuilder.property("selected", 1).id(5, 371120114100871539L);
        entityBuilder.property("minimumAmountRequired", 8).id(6, 8334514122120118689L);
        // The target entity named here is CashOutOption itself. An option whose parent is not set
        // has nothing stored in this link.
        entityBuilder.property("parentId", "CashOutOption", "parent", 11).id(7, 7818169626768331835L).flags(1544).indexId(24, 7304753588983210952L);
        entityBuilder.entityDone();
    }

    /**
     * CashOutTransaction has no index and no links of its own. The only reference to it in the
     * model is OldCashOut's relation 11, whose target pair 10 and this uid match the entity id set
     * here. lastPropertyId 10 is completed.
     */
    private static void buildEntityCashOutTransaction(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CashOutTransaction");
        entityBuilder.id(10, 795759965007337648L).lastPropertyId(10, 5943364904513709334L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3782232893571821303L).flags(1);
        entityBuilder.property("transactionId", 6).id(2, 2697332831068567929L);
        entityBuilder.property("amount", 8).id(3, 1375423788565049390L);
        entityBuilder.property("cashOutEmail", 9).id(4, 7962092524383864443L);
        entityBuilder.property("created", 9).id(5, 8210514862482920351L);
        entityBuilder.property("description", 9).id(6, 3956030364855942218L);
        entityBuilder.property("providerId", 6).id(7, 4027820913431452311L);
        entityBuilder.property("provider", 9).id(8, 8782694344703607741L);
        entityBuilder.property("status", 9).id(9, 6068231514591173066L);
        entityBuilder.property("completed", 1).id(10, 5943364904513709334L);
        entityBuilder.entityDone();
    }

    /**
     * Drawing keeps its winners through a standalone relation rather than through a to-one
     * property on DrawingWinner, so DrawingWinner stores no link back to its drawing.
     */
    private static void buildEntityDrawing(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Drawing");
        entityBuilder.id(16, 5601927190470491452L).lastPropertyId(5, 1730389469699264091L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8115062305360031773L).flags(1);
        entityBuilder.property("ticketCount", 6).id(2, 1398611839124971089L);
        entityBuilder.property("drawingDate", 9).id(3, 5835191257091776556L);
        entityBuilder.property("potentialPrize", 9).id(4, 920987445439433264L);
        entityBuilder.property("phoneVerified", 1).id(5, 1730389469699264091L);
        // Argument order is: relation name, relation id and uid, then target entity id and uid.
        // Here target 15 with this uid matches the entity id pair in buildEntityDrawingWinner.
        entityBuilder.relation("drawingWinners", 14, 3354646562258017149L, 15, 3839914517813111678L);
        entityBuilder.entityDone();
    }

    /**
     * DrawingWinner holds only plain string fields. In this model it is reached only through
     * Drawing's "drawingWinners" relation, number 14.
     */
    private static void buildEntityDrawingWinner(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DrawingWinner");
        entityBuilder.id(15, 3839914517813111678L).lastPropertyId(4, 4804122353314058292L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5184110842299549578L).flags(1);
        entityBuilder.property("winner", 9).id(2, 4484476068987764364L);
        entityBuilder.property("date", 9).id(3, 5272479779084877931L);
        entityBuilder.property("prize", 9).id(4, 4804122353314058292L);
        entityBuilder.entityDone();
    }

    /**
     * DynamicDrawerItem's title is the only string property in the model that carries an index
     * (number 13). Its flags, 2080, differ from the 40 used on the long key fields elsewhere.
     * sectionIndex and rowIndex are plain int fields with no index.
     */
    private static void buildEntityDynamicDrawerItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DynamicDrawerItem");
        entityBuilder.id(19, 4878573534060306423L).lastPropertyId(9, 1210723577978899069L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3797537460246090746L).flags(1);
        entityBuilder.property("title", 9).id(2, 648961095101682872L).flags(2080).indexId(13, 5133945568153902589L);
        entityBuilder.property("webViewUrl", 9).id(3, 6180040749536787748L);
        entityBuilder.property("imageUrl", 9).id(4, 2965422762997831468L);
        entityBuilder.property("badgeText", 9).id(5, 3117470553425097234L);
        entityBuilder.property("badgeApiUrl", 9).id(6, 8579859417790000935L);
        entityBuilder.property("sectionIndex", 5).id(7, 6356787443833577830L);
        entityBuilder.property("rowIndex", 5).id(8, 6759035775882489139L);
        entityBuilder.property("enabled", 1).id(9, 1210723577978899069L);
        entityBuilder.entityDone();
    }

    /**
     * HelpImage declares relation 16, "jobs", pointing at entity 1 (Job). JobInfoRequest
     * separately declares relation 3, "helpImages", pointing here. Because the two have different
     * relation ids, the model treats them as two relations, not as one relation seen from both
     * ends.
     */
    private static void buildEntityHelpImage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HelpImage");
        entityBuilder.id(7, 3282073083170831630L).lastPropertyId(7, 1413078051929648484L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1322711418453300362L).flags(1);
        entityBuilder.property("standardURL", 9).id(2, 3237787214657598039L);
        entityBuilder.property("standardFilePath", 9).id(3, 7831171315471508620L);
        entityBuilder.property("largeURL", 9).id(4, 3219932518057776515L);
        entityBuilder.property("largeFilePath", 9).id(5, 7987021785436633165L);
        entityBuilder.relation("jobs", 16, 6839216639960518047L, 1, 3578233298749623694L);
        entityBuilder.entityDone();
    }

    /**
     * Invite holds counters and labels. Its rewards are kept through standalone relation 15, whose
     * target pair 18 and uid match InviteReward's entity id in buildEntityInviteReward.
     */
    private static void buildEntityInvite(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Invite");
        entityBuilder.id(17, 7804502877991925960L).lastPropertyId(6, 2081458564386109349L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1702432191125570410L).flags(1);
        entityBuilder.property("totalAccepted", 6).id(2, 6907981845033165795L);
        entityBuilder.property("totalEarned", 8).id(3, 7571992846874241902L);
        entityBuilder.property("nameLabel", 9).id(4, 2774401453227926142L);
        entityBuilder.property("codeSubmissionEnabled", 1).id(5, 1956774597446947922L);
        entityBuilder.property("nameLabelVisible", 1).id(6, 2081458564386109349L);
        entityBuilder.relation("inviteRewards", 15, 2772927258585528847L, 18, 6180418864996771883L);
        entityBuilder.entityDone();
    }

    /**
     * InviteReward has no links of its own and is reached only through Invite's "inviteRewards"
     * relation.
     */
    private static void buildEntityInviteReward(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("InviteReward");
        entityBuilder.id(18, 6180418864996771883L).lastPropertyId(3, 6258075596822737024L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2370151786903626680L).flags(1);
        entityBuilder.property("label", 9).id(2, 392893735299457409L);
        entityBuilder.property("rewardLabel", 9).id(3, 6258075596822737024L);
        entityBuilder.entityDone();
    }

    /**
     * Job is the largest entity. Its property ids follow neither declaration order nor a
     * contiguous sequence: "type" is 55 but sits between status (7) and sortOrder (8).
     * lastPropertyId 66 matches cancelReasonErrorMessage, so the next new property would take 67.
     * Job is the target of to-one links from Brief, JobInfoRequest, JobInfoRequestResponse, the
     * three trigger entities and JobWorkTask, and of HelpImage's relation 16.
     */
    private static void buildEntityJob(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Job");
        entityBuilder.id(1, 3578233298749623694L).lastPropertyId(66, 1968493212495268918L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3134344904186300129L).flags(1);
        // jobId carries no flags and no index. Lookups by key go through jobTargetId on the next
        // line, which has the flag-40 pattern and index 10.
        entityBuilder.property("jobId", 6).id(2, 8151520257260362136L);
        entityBuilder.property("jobTargetId", 6).id(3, 1546651754531766200L).flags(40).indexId(10, 6306211119919940025L);
        entityBuilder.property("objectiveId", 6).id(4, 3606380124346718218L);
        entityBuilder.property("responseGroupId", 6).id(6, 2806278512015776192L);
        entityBuilder.property("status", 5).id(7, 7776592575489149875L);
        // "type", optionalBriefIds, filters, traitIds and requiredBriefIds carry flag 2, while
        // Job's other string fields carry no flags. These flags must stay in agreement with the
        // entity-info registered in builder().
        entityBuilder.property("type", 9).id(55, 6750599475010485276L).flags(2);
        entityBuilder.property("sortOrder", 6).id(8, 6186349165684784441L);
        // The date-time fields from here down all share type code 10. The same code is used for
        // the time fields in JobHiddenLookup, JobTriggerBeaconRegion, JobTriggerDateTime,
        // JobInfoRequestResponse and Transaction.
        entityBuilder.property("startDateTime", 10).id(9, 6496743063869392930L);
        entityBuilder.property("stopDateTime", 10).id(10, 1463087914927728809L);
        entityBuilder.property("expireDateTime", 10).id(11, 6359384634590490967L);
        entityBuilder.property("reservedDateTime", 10).id(12, 4628454715753406860L);
        entityBuilder.property("reserveStartDateTime", 10).id(13, 2039936873304416607L);
        entityBuilder.property("reserveStopDateTime", 10).id(14, 3730804591561498001L);
        entityBuilder.property("executeStartDateTime", 10).id(15, 1079011278636161128L);
        entityBuilder.property("executeStopDateTime", 10).id(16, 6388645360417638162L);
        entityBuilder.property("nameLine1", 9).id(17, 7066563737084455582L);
        entityBuilder.property("nameLine2", 9).id(18, 5002910899394275981L);
        entityBuilder.property("nameLine3", 9).id(19, 3044761997080816560L);
        entityBuilder.property("nameLine4", 9).id(20, 3917068824280937114L);
        entityBuilder.property("jobDetailInstructions", 9).id(21, 8092575665799430100L);
        entityBuilder.property("timeAllowed", 6).id(22, 836400001410241749L);
        entityBuilder.property("estimatedCompletionTime", 5).id(45, 664370723553009425L);
        entityBuilder.property("latitude", 8).id(23, 1594050309879664068L);
        entityBuilder.property("longitude", 8).id(24, 7346744783566686495L);
        entityBuilder.property("distance", 8).id(25, 8814505757473656498L);
        entityBuilder.property("bounty", 8).id(26, 1843334431573427872L);
        entityBuilder.property("ticketValue", 5).id(27, 6702392766525097700L);
        entityBuilder.property("travelRequired", 1).id(28, 3517665590292677601L);
        entityBuilder.property("distanceVisible", 1).id(29, 8742857984089237655L);
        entityBuilder.property("locationRequiredToReserve", 1).id(30, 3038403982491279086L);
        entityBuilder.property("shownOnMap", 1).id(31, 1638441098309594427L);
        entityBuilder.property("allowedToChangeAnswers", 1).id(32, 4265145155167599614L);
        entityBuilder.property("ticketJob", 1).id(33, 8698173100754051640L);
        entityBuilder.property("preview", 1).id(34, 683544642518551242L);
        entityBuilder.property("showingAllQuestions", 1).id(35, 1971971684049920090L);
        entityBuilder.property("audioRequired", 1).id(36, 7398547731226663364L);
        entityBuilder.property("photoRequired", 1).id(37, 1361380702284744624L);
        entityBuilder.property("videoRequired", 1).id(38, 7951298121213969145L);
        entityBuilder.property("factDataRequired", 1).id(39, 7392383327308087155L);
        entityBuilder.property("shownOnListView", 1).id(44, 4079166427277299689L);
        entityBuilder.property("hasReimbursement", 1).id(52, 1103105129469828440L);
        entityBuilder.property("maxResponsesPerAgent", 5).id(46, 3127261390799593927L);
        entityBuilder.property("currentAgentResponsesCount", 5).id(47, 1630021668088735096L);
        entityBuilder.property("customData", 9).id(40, 4781694523866701691L);
        entityBuilder.property("repeatable", 1).id(60, 994795770217340636L);
        entityBuilder.property("numberOfClusters", 5).id(62, 1858528639131338630L);
        entityBuilder.property("reservationSaveAttempts", 5).id(59, 7588430816385857432L);
        entityBuilder.property("awsKeyPrefix", 9).id(65, 5750358799465441616L);
        entityBuilder.property("optionalBriefIds", 9).id(63, 3192744545559494918L).flags(2);
        entityBuilder.property("filters", 9).id(57, 1018839167891664147L).flags(2);
        entityBuilder.property("traitIds", 9).id(64, 8402991588179616284L).flags(2);
        entityBuilder.property("requiredBriefIds", 9).id(58, 1488307130690455199L).flags(2);
        entityBuilder.property("cancelReasonErrorMessage", 9).id(66, 1968493212495268918L);
        // Job has three to-one links: jobDisplayGroup, jobGroup and jobObjective, on indexes 1, 27
        // and 31. jobObjectiveId is separate from the plain objectiveId long declared near the top
        // of this method.
        entityBuilder.property("jobDisplayGroupId", "JobDisplayGroup", "jobDisplayGroup", 11).id(41, 3206295863978572988L).flags(1544).indexId(1, 4137605107622465371L);
        entityBuilder.property("jobGroupId", "JobGroup", "jobGroup", 11).id(49, 8866925343147476221L).flags(1544).indexId(27, 2227096514286179076L);
        entityBuilder.property("jobObjectiveId", "Objective", "jobObjective", 11).id(50, 2724362490166572131L).flags(1544).indexId(31, 273730743424129281L);
        // Relation 17 pointing at entity 37 (JobTrait) matches the lastRelationId and lastEntityId
        // markers in getModel(). Any new relation or entity must therefore use ids above these.
        entityBuilder.relation("traits", 17, 4991176114504427857L, 37, 5616390682387031910L);
        entityBuilder.entityDone();
    }

    /**
     * JobDisplayGroup is keyed by groupId (flag 40, index 11) and is the target of
     * Job.jobDisplayGroup. It has no links of its own.
     */
    private static void buildEntityJobDisplayGroup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobDisplayGroup");
        entityBuilder.id(2, 3193305116523605879L).lastPropertyId(6, 6409477681618251213L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6884077100374381879L).flags(1);
        entityBuilder.property("groupId", 6).id(2, 3087904456656406683L).flags(40).indexId(11, 7608007455666347386L);
        entityBuilder.property("groupType", 6).id(3, 8575784707972642049L);
        entityBuilder.property("sortOrder", 6).id(4, 4346485790167140530L);
        entityBuilder.property("title", 9).id(5, 6929744229229077565L);
        entityBuilder.property("description", 9).id(6, 6409477681618251213L);
        entityBuilder.entityDone();
    }

    /**
     * No entity flags call is made for JobGroup. Its jobId carries the flag-40 key pattern on
     * index 25, unlike Job.jobId. Job points here through jobGroupId.
     */
    private static void buildEntityJobGroup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobGroup");
        entityBuilder.id(29, 469583154488292621L).lastPropertyId(8, 7608753729302026972L);
        entityBuilder.property("id", 6).id(1, 5584725650742155202L).flags(1);
        entityBuilder.property("jobId", 6).id(2, 1031235246532521208L).flags(40).indexId(25, 6832567677224190489L);
        entityBuilder.property("title", 9).id(3, 1826745414486854405L);
        entityBuilder.property("timeAllowed", 6).id(4, 1514443374432563621L);
        entityBuilder.property("maxReservations", 5).id(5, 3920052362294608834L);
        entityBuilder.property("currentReservations", 5).id(6, 7970290813671413421L);
        entityBuilder.property("minDistance", 8).id(7, 8725253913065329804L);
        entityBuilder.property("upToBounty", 8).id(8, 7608753729302026972L);
        entityBuilder.entityDone();
    }

    /**
     * JobHiddenLookup is keyed by jobTargetId (index 18) and has no link to Job. Its property ids
     * go 1, 2, 3 and 5, and lastPropertyId 5 is hiddenByUser.
     */
    private static void buildEntityJobHiddenLookup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobHiddenLookup");
        entityBuilder.id(23, 6715993042878873498L).lastPropertyId(5, 4447749802509261857L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1584460575572404127L).flags(1);
        entityBuilder.property("jobTargetId", 6).id(2, 19499152602207202L).flags(40).indexId(18, 3362649318107887498L);
        entityBuilder.property("hiddenUntilDateTime", 10).id(3, 8615761588665219380L);
        entityBuilder.property("hiddenByUser", 1).id(5, 4447749802509261857L);
        entityBuilder.entityDone();
    }

    /**
     * JobInfoRequest has four to-one links: to Job, to itself twice (linkedJobInfoRequest and
     * parent), and to JobInfoRequestInputMask. It also has standalone relation 3 to HelpImage.
     * lastPropertyId 43 is allowedBarcodeTypes, the last plain property declared.
     */
    private static void buildEntityJobInfoRequest(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobInfoRequest");
        entityBuilder.id(3, 3170826553940402215L).lastPropertyId(43, 5944533312477155946L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2006071964176778851L).flags(1);
        entityBuilder.property("infoRequestId", 6).id(2, 2257200914883759842L);
        entityBuilder.property("infoRequestType", 5).id(3, 9222392913239611133L);
        entityBuilder.property("sortOrder", 5).id(4, 5567715317318809149L);
        entityBuilder.property("required", 1).id(5, 8188882786767047838L);
        entityBuilder.property("requestLabel", 9).id(6, 6317391890377774066L);
        entityBuilder.property("helpHTML", 9).id(7, 7980575222576899590L);
        entityBuilder.property("explainType", 5).id(8, 829791618662839109L);
        entityBuilder.property("explainLabel", 9).id(9, 841462296771039144L);
        entityBuilder.property("tocLabel", 9).id(10, 1257202625870389122L);
        entityBuilder.property("rangeMin", 8).id(11, 7455443399458000039L);
        entityBuilder.property("rangeMax", 8).id(12, 294721310919328492L);
        entityBuilder.property("scaleMinLabel", 9).id(13, 4768683707352330592L);
        entityBuilder.property("scaleMaxLabel", 9).id(14, 8585688093958121756L);
        entityBuilder.property("textValueDefault", 9).id(15, 5896636954011511058L);
        entityBuilder.property("blurryPhotoThreshold", 8).id(16, 3173012724073626367L);
        entityBuilder.property("responseImageSize", 5).id(17, 7089679794694963246L);
        entityBuilder.property("responseOrder", 5).id(18, 1095681353576130275L);
        entityBuilder.property("blankResponseAlertEnabled", 1).id(19, 6376669996061947190L);
        entityBuilder.property("autoCorrectEnabled", 1).id(20, 4764844828055156412L);
        entityBuilder.property("blurryPhotoAlertEnabled", 1).id(21, 4186375917387862068L);
        entityBuilder.property("allowedToEdit", 1).id(22, 5667405296549814892L);
        entityBuilder.property("excludedBySkipLogic", 1).id(23, 5567503647872037955L);
        entityBuilder.property("allowedToUseCameraRoll", 1).id(24, 167309796278249937L);
        // parentLinkerId and linkedJobInfoRequestLinkerId are plain long fields with no index.
        // They are stored separately from the to-one parentId and linkedJobInfoRequestId below,
        // and nothing in the model keeps the two kinds of field in step.
        entityBuilder.property("parentLinkerId", 6).id(33, 8214999579099272222L);
        entityBuilder.property("linkedJobInfoRequestLinkerId", 6).id(34, 3382893171461848658L);
        entityBuilder.property("customData", 9).id(25, 5080516541391855313L);
        entityBuilder.property("processed", 1).id(36, 5566651356282986448L);
        entityBuilder.property("choicesIncludeAnswer", 1).id(37, 457334125244085445L);
        entityBuilder.property("repeatable", 1).id(38, 8312508260607835492L);
        entityBuilder.property("groupId", 5).id(40, 6819431972504242311L);
        entityBuilder.property("clusterId", 5).id(42, 6759244123960785972L);
        entityBuilder.property("responseGroupId", 6).id(41, 1886249659955673826L);
        entityBuilder.property("allowedBarcodeTypes", 9).id(43, 5944533312477155946L).flags(2);
        entityBuilder.property("jobId", "Job", "job", 11).id(26, 6496521581719275112L).flags(1544).indexId(2, 2874022742205096660L);
        // Both self-links name JobInfoRequest as their target, each on its own index (3 and 4), so
        // one request can point at another request of the same entity.
        entityBuilder.property("linkedJobInfoRequestId", "JobInfoRequest", "linkedJobInfoRequest", 11).id(27, 8776655586006706148L).flags(1544).indexId(3, 7660057518122860820L);
        entityBuilder.property("parentId", "JobInfoRequest", "parent", 11).id(28, 636189454358797208L).flags(1544).indexId(4, 6163532173708257432L);
        entityBuilder.property("jobInfoRequestInputMaskId", "JobInfoRequestInputMask", "jobInfoRequestInputMask", 11).id(35, 2079310133538060594L).flags(1544).indexId(28, 8360143697508651386L);
        // Relation 3 targets entity 7 with the uid that buildEntityHelpImage gives HelpImage.
        entityBuilder.relation("helpImages", 3, 2856834568415524863L, 7, 3282073083170831630L);
        entityBuilder.entityDone();
    }

    /**
     * No entity flags call is made here. JobInfoRequestInputMask has only string fields and is
     * reached through JobInfoRequest.jobInfoRequestInputMask (index 28).
     */
    private static void buildEntityJobInfoRequestInputMask(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobInfoRequestInputMask");
        entityBuilder.id(30, 5336100903943641777L).lastPropertyId(5, 5078319624631488680L);
        entityBuilder.property("id", 6).id(1, 2210364025548830490L).flags(1);
        entityBuilder.property("mask", 9).id(2, 793938425280299195L);
        entityBuilder.property("example", 9).id(3, 6820895474347953577L);
        entityBuilder.property("pattern", 9).id(4, 2891362386763817798L);
        entityBuilder.property("helpText", 9).id(5, 5078319624631488680L);
        entityBuilder.entityDone();
    }

    /**
     * JobInfoRequestJump links to JobInfoRequest twice: once to the request it belongs to (index
     * 5) and once to the next request (index 6). nextJobInfoRequestLinkerId, property 9, is a
     * plain long kept beside the to-one link, and lastPropertyId 9 matches it.
     */
    private static void buildEntityJobInfoRequestJump(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobInfoRequestJump");
        entityBuilder.id(4, 8244307601396599982L).lastPropertyId(9, 5335237273022856626L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 351249417883928307L).flags(1);
        entityBuilder.property("conditionAnswer", 9).id(2, 3868646719485766064L);
        entityBuilder.property("conditionOperator", 9).id(3, 6649987621880100705L);
        entityBuilder.property("sortOrder", 5).id(4, 148360996160782689L);
        entityBuilder.property("active", 1).id(5, 8570892439222068971L);
        entityBuilder.property("nextJobInfoRequestLinkerId", 6).id(9, 5335237273022856626L);
        entityBuilder.property("jobInfoRequestId", "JobInfoRequest", "jobInfoRequest", 11).id(6, 600312403393509477L).flags(1544).indexId(5, 2009953715436236468L);
        entityBuilder.property("nextJobInfoRequestId", "JobInfoRequest", "nextJobInfoRequest", 11).id(7, 797312733636624504L).flags(1544).indexId(6, 423242263362938230L);
        entityBuilder.entityDone();
    }

    /**
     * JobInfoRequestResponse links to both Job (index 8) and JobInfoRequest (index 9). Its ids are
     * out of declaration order, with awsTransferId 21 declared before hash1 12. lastPropertyId 23
     * is mediaUploaded.
     */
    private static void buildEntityJobInfoRequestResponse(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobInfoRequestResponse");
        entityBuilder.id(6, 3017817053415730291L).lastPropertyId(23, 1452958313337052306L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1820971086609709850L).flags(1);
        entityBuilder.property("textValue", 9).id(2, 4926269457806655583L);
        entityBuilder.property("explainValue", 9).id(3, 2306656593216195030L);
        entityBuilder.property("changeDateTime", 10).id(4, 4920336239754732878L);
        entityBuilder.property("subResponseOrder", 5).id(5, 3597861488625611724L);
        entityBuilder.property("latitude", 8).id(6, 1474899248365997357L);
        entityBuilder.property("longitude", 8).id(7, 5136894643192485350L);
        entityBuilder.property("mediaFilePath", 9).id(8, 8341518127618905588L);
        entityBuilder.property("mediaFileType", 9).id(9, 1347618877191230179L);
        entityBuilder.property("mediaSource", 9).id(10, 8120387274034781580L);
        entityBuilder.property("mediaThumbnailFilePath", 9).id(11, 7931007675708156995L);
        entityBuilder.property("awsTransferId", 5).id(21, 6556726789630205256L);
        entityBuilder.property("awsMediaPath", 9).id(22, 6147814202190496358L);
        entityBuilder.property("hash1", 9).id(12, 4130701880049113841L);
        entityBuilder.property("hash2", 9).id(13, 524708892972374030L);
        entityBuilder.property("hash3", 9).id(14, 3094820004128009407L);
        entityBuilder.property("mediaUploaded", 1).id(23, 1452958313337052306L);
        entityBuilder.property("submitted", 1).id(15, 1433137591276963139L);
        entityBuilder.property("mergeFieldValue", 9).id(20, 6799216134738477897L);
        entityBuilder.property("customData", 9).id(17, 4365025492837407541L);
        entityBuilder.property("jobId", "Job", "job", 11).id(18, 4293477431778855318L).flags(1544).indexId(8, 4458627595081477573L);
        entityBuilder.property("jobInfoRequestId", "JobInfoRequest", "jobInfoRequest", 11).id(19, 949442877068372886L).flags(1544).indexId(9, 8367335281761965290L);
        entityBuilder.entityDone();
    }

    /**
     * JobInfoRequestValidAnswer has one to-one link, back to JobInfoRequest on index 7.
     * lastPropertyId 10 is that link property.
     */
    private static void buildEntityJobInfoRequestValidAnswer(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobInfoRequestValidAnswer");
        entityBuilder.id(5, 4419021896265281085L).lastPropertyId(10, 3233454191454344878L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8553839453297672888L).flags(1);
        entityBuilder.property("label", 9).id(2, 1307505620771741887L);
        entityBuilder.property("value", 9).id(3, 2446857168101084039L);
        entityBuilder.property("sortOrder", 5).id(4, 3955158951481308189L);
        entityBuilder.property("standardImageURL", 9).id(5, 7975139273975826186L);
        entityBuilder.property("standardImagePath", 9).id(6, 5576375498326988369L);
        entityBuilder.property("largeImageURL", 9).id(7, 972058815198535370L);
        entityBuilder.property("largeImagePath", 9).id(8, 1248311568940582292L);
        entityBuilder.property("exclusive", 1).id(9, 5506765542527161004L);
        entityBuilder.property("jobInfoRequestId", "JobInfoRequest", "jobInfoRequest", 11).id(10, 3233454191454344878L).flags(1544).indexId(7, 192443689817908731L);
        entityBuilder.entityDone();
    }

    /**
     * JobTrait's entity pair (37) and its traitId index pair (44) are the values of lastEntityId
     * and lastIndexId in getModel(). It is the target of Job's relation 17.
     */
    private static void buildEntityJobTrait(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobTrait");
        entityBuilder.id(37, 5616390682387031910L).lastPropertyId(6, 731426804102973054L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3559032281899812598L).flags(1);
        entityBuilder.property("traitId", 6).id(2, 7138099323634877685L).flags(40).indexId(44, 447536043505957421L);
        entityBuilder.property("color", 9).id(3, 289092462338236308L);
        entityBuilder.property("label", 9).id(4, 4372175880243432284L);
        entityBuilder.property("shortLabel", 9).id(5, 3369729426437165227L);
        entityBuilder.property("description", 9).id(6, 731426804102973054L);
        entityBuilder.entityDone();
    }

    /**
     * JobTriggerBeaconRegion has a single to-one link to Job on index 15. minorValue and
     * majorValue are plain int fields, and the UUID is stored as a string.
     */
    private static void buildEntityJobTriggerBeaconRegion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobTriggerBeaconRegion");
        entityBuilder.id(21, 3497875108495078343L).lastPropertyId(9, 237685093134971506L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1161535983837921179L).flags(1);
        entityBuilder.property("lastNotificationTime", 10).id(2, 5939016371058158492L);
        entityBuilder.property("message", 9).id(3, 3700799622322045390L);
        entityBuilder.property("intervalWaitSeconds", 5).id(4, 28797510407905771L);
        entityBuilder.property("proximity", 9).id(5, 3267980273311641592L);
        entityBuilder.property("proximityUUIDString", 9).id(6, 8245848663258916765L);
        entityBuilder.property("minorValue", 5).id(7, 3614294335157064334L);
        entityBuilder.property("majorValue", 5).id(8, 6956601100083913643L);
        entityBuilder.property("jobId", "Job", "job", 11).id(9, 237685093134971506L).flags(1544).indexId(15, 7663170500040572826L);
        entityBuilder.entityDone();
    }

    /**
     * JobTriggerDateTime links to Job on index 14. Its date field uses the same type code 10 as
     * the other time fields.
     */
    private static void buildEntityJobTriggerDateTime(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobTriggerDateTime");
        entityBuilder.id(20, 2631123325443378715L).lastPropertyId(6, 6722028119883000172L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8496068281503526924L).flags(1);
        entityBuilder.property("date", 10).id(2, 5482581842567809464L);
        entityBuilder.property("message", 9).id(3, 457279460718393568L);
        entityBuilder.property("scheduled", 1).id(4, 7370403067470047725L);
        entityBuilder.property("dateTimeType", 9).id(5, 4547100281619892267L);
        entityBuilder.property("jobId", "Job", "job", 11).id(6, 6722028119883000172L).flags(1544).indexId(14, 3547123555150705016L);
        entityBuilder.entityDone();
    }

    /**
     * JobTriggerGeoRegion links to Job on index 16. latitude, longitude and radius share the type
     * code used for the other double fields in the model.
     */
    private static void buildEntityJobTriggerGeoRegion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobTriggerGeoRegion");
        entityBuilder.id(22, 6669721271482059785L).lastPropertyId(7, 5806402864282728678L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5811160780497718541L).flags(1);
        entityBuilder.property("latitude", 8).id(2, 3709227475630554564L);
        entityBuilder.property("longitude", 8).id(3, 8410041012331445229L);
        entityBuilder.property("radius", 8).id(4, 4388553803306896357L);
        entityBuilder.property("enterTriggerEnabled", 1).id(5, 6830727140166853647L);
        entityBuilder.property("exitTriggerEnabled", 1).id(6, 1625183452992933478L);
        entityBuilder.property("jobId", "Job", "job", 11).id(7, 5806402864282728678L).flags(1544).indexId(16, 3076278852128094069L);
        entityBuilder.entityDone();
    }

    /**
     * JobWorkTask's type and uuid strings both carry flag 2. It links to Job on index 34, and
     * lastPropertyId 4 is that link.
     */
    private static void buildEntityJobWorkTask(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JobWorkTask");
        entityBuilder.id(33, 5382138101013899598L).lastPropertyId(4, 3442194216069311776L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4165468679511208738L).flags(1);
        entityBuilder.property("type", 9).id(2, 3734524481782159287L).flags(2);
        entityBuilder.property("uuid", 9).id(3, 3395296218055868970L).flags(2);
        entityBuilder.property("jobId", "Job", "job", 11).id(4, 3442194216069311776L).flags(1544).indexId(34, 4852960364850102777L);
        entityBuilder.entityDone();
    }

    /**
     * No entity flags call is made for Objective. objectiveId has the flag-40 key pattern on index
     * 29, and Job.jobObjective points here.
     */
    private static void buildEntityObjective(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Objective");
        entityBuilder.id(31, 5824709085911389999L).lastPropertyId(9, 1493597037361965585L);
        entityBuilder.property("id", 6).id(1, 7399405742471447713L).flags(1);
        entityBuilder.property("objectiveId", 6).id(2, 698832317812289605L).flags(40).indexId(29, 8118110206517688758L);
        entityBuilder.property("description", 9).id(3, 3841497884247274341L);
        entityBuilder.property("address1", 9).id(4, 9079659360729399156L);
        entityBuilder.property("address2", 9).id(5, 7336348938615024964L);
        entityBuilder.property("city", 9).id(6, 5904511563125402896L);
        entityBuilder.property("state", 9).id(7, 1037395296547673162L);
        entityBuilder.property("postalCode", 9).id(8, 5727407106538323901L);
        entityBuilder.property("country", 9).id(9, 1493597037361965585L);
        entityBuilder.entityDone();
    }

    /**
     * OldCashOut has no to-one links. It reaches its options and transactions through two
     * standalone relations, so neither CashOutOption nor CashOutTransaction stores a link back to
     * it.
     */
    private static void buildEntityOldCashOut(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OldCashOut");
        entityBuilder.id(9, 8610244817869920733L).lastPropertyId(8, 1240074873168756517L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 538215147433772202L).flags(1);
        entityBuilder.property("balance", 8).id(2, 2377083833677497697L);
        entityBuilder.property("earnedTotal", 8).id(3, 6035993388347692648L);
        entityBuilder.property("earnedYTD", 8).id(4, 2373220045353982233L);
        entityBuilder.property("cashOutInfoText", 9).id(5, 1099197214279452767L);
        entityBuilder.property("lastCashOutProviderId", 9).id(6, 2929372919972506499L);
        entityBuilder.property("lastCashOutProviderDescription", 9).id(7, 2650939744416602988L);
        entityBuilder.property("lastCashOutEmail", 9).id(8, 1240074873168756517L);
        entityBuilder.relation("cashOutOptions", 10, 3556613452178692933L, 8, 1432452268017054289L);
        // Relation 11 targets entity 10 with CashOutTransaction's uid. Relation 10 on the line
        // above targets entity 8, which is CashOutOption.
        entityBuilder.relation("cashOutTransactions", 11, 1384296473228162563L, 10, 795759965007337648L);
        entityBuilder.entityDone();
    }

    /**
     * In ProfileCategory, categoryId has property id 4 but is declared second, and lastPropertyId
     * 4 matches it. It carries the flag-40 key pattern on index 42 and is the target of
     * ProfileQuestion.category.
     */
    private static void buildEntityProfileCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProfileCategory");
        entityBuilder.id(36, 8402535427266389479L).lastPropertyId(4, 4504850544708719727L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8736476753786485937L).flags(1);
        entityBuilder.property("categoryId", 6).id(4, 4504850544708719727L).flags(40).indexId(42, 5697015266456950448L);
        entityBuilder.property("categoryLabel", 9).id(2, 4758989684598744219L);
        entityBuilder.property("sortOrder", 5).id(3, 3097965584101341048L);
        entityBuilder.entityDone();
    }

    /**
     * ProfileQuestion is keyed by questionId (index 39) and links to ProfileCategory on index 41.
     * Its property ids jump from 6 to 9, and lastPropertyId 11 is the category link.
     */
    private static void buildEntityProfileQuestion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProfileQuestion");
        entityBuilder.id(13, 5335960560813845428L).lastPropertyId(11, 2941456825109623167L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8519059977931764688L).flags(1);
        entityBuilder.property("questionId", 6).id(2, 421674940721179779L).flags(40).indexId(39, 8441486849702753992L);
        entityBuilder.property("question", 9).id(3, 4604157091162976629L);
        entityBuilder.property("questionType", 5).id(4, 9111040225199517064L);
        entityBuilder.property("existingAnswer", 9).id(5, 6706263512049414854L);
        entityBuilder.property("sortOrder", 5).id(6, 3506497778740007531L);
        entityBuilder.property("isRequired", 1).id(9, 7389773850605737454L);
        entityBuilder.property("isDisabled", 1).id(10, 1890865325265137903L);
        entityBuilder.property("categoryId", "ProfileCategory", "category", 11).id(11, 2941456825109623167L).flags(1544).indexId(41, 6273816854694348360L);
        entityBuilder.entityDone();
    }

    /**
     * ProfileQuestionValidAnswer links to ProfileQuestion on index 12. That link is also
     * lastPropertyId 5.
     */
    private static void buildEntityProfileQuestionValidAnswer(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProfileQuestionValidAnswer");
        entityBuilder.id(14, 297681898509675853L).lastPropertyId(5, 3270331158900466803L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5107709047509825184L).flags(1);
        entityBuilder.property("label", 9).id(2, 2102182070967390297L);
        entityBuilder.property("value", 9).id(3, 8628963064150323001L);
        entityBuilder.property("sortOrder", 5).id(4, 2825183475992193639L);
        entityBuilder.property("profileQuestionId", "ProfileQuestion", "profileQuestion", 11).id(5, 3270331158900466803L).flags(1544).indexId(12, 5433377506710943916L);
        entityBuilder.entityDone();
    }

    /**
     * Statistic keeps its job rows through standalone relation 12. Its target pair, 11 and this
     * uid, matches StatisticJob's entity id, and StatisticJob has no link back.
     */
    private static void buildEntityStatistic(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Statistic");
        entityBuilder.id(12, 3131585762826053187L).lastPropertyId(4, 6946866041007080716L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4499090292728529214L).flags(1);
        entityBuilder.property("score", 6).id(2, 6052923615472166121L);
        entityBuilder.property("completedJobs", 6).id(3, 5983760251027026638L);
        entityBuilder.property("acceptedJobs", 6).id(4, 6946866041007080716L);
        entityBuilder.relation("statisticJobs", 12, 828989048529846693L, 11, 7920212383546146257L);
        entityBuilder.entityDone();
    }

    /**
     * StatisticJob holds only display name lines and an int status. It is reached only through
     * Statistic's "statisticJobs" relation.
     */
    private static void buildEntityStatisticJob(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StatisticJob");
        entityBuilder.id(11, 7920212383546146257L).lastPropertyId(6, 6255847032521497649L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6593174472876151919L).flags(1);
        entityBuilder.property("nameLine1", 9).id(2, 191334750094089624L);
        entityBuilder.property("nameLine2", 9).id(3, 1305350081836182307L);
        entityBuilder.property("nameLine3", 9).id(4, 5982920421444306871L);
        entityBuilder.property("nameLine4", 9).id(5, 7544534616094879840L);
        entityBuilder.property("status", 5).id(6, 6255847032521497649L);
        entityBuilder.entityDone();
    }

    /**
     * Transaction's key transactionId uses flags 42, not the 40 used on the other key fields.
     * Several other fields carry flag 2. It links to TransactionAddress on index 23. status is id
     * 14 but is declared before date, id 5. lastPropertyId 15 is denialReasons.
     */
    private static void buildEntityTransaction(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Transaction");
        entityBuilder.id(28, 5530963507850737628L).lastPropertyId(15, 3305180250301134641L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 695933812071717404L).flags(1);
        entityBuilder.property("transactionId", 6).id(2, 281397714996889468L).flags(42).indexId(22, 638981907680666912L);
        entityBuilder.property("type", 9).id(3, 5070479375678704458L).flags(2);
        entityBuilder.property("status", 9).id(14, 7907841822805073756L).flags(2);
        entityBuilder.property("date", 10).id(5, 7420239320626905273L);
        entityBuilder.property("title", 9).id(6, 5542210279236447960L);
        entityBuilder.property("amount", 8).id(7, 5737159115117697234L).flags(2);
        entityBuilder.property("reimbursement", 8).id(8, 4889030268281886882L).flags(2);
        entityBuilder.property("fee", 8).id(9, 1636666065090805650L).flags(2);
        entityBuilder.property("requiresTravel", 1).id(10, 5033815754265338332L).flags(2);
        entityBuilder.property("denialReasons", 9).id(15, 3305180250301134641L);
        entityBuilder.property("transactionAddressId", "TransactionAddress", "transactionAddress", 11).id(11, 2174557290896840534L).flags(1544).indexId(23, 2894556063422145060L);
        entityBuilder.entityDone();
    }

    /**
     * No entity flags call is made for TransactionAddress. It has only string fields and is
     * reached only through Transaction.transactionAddress. lastPropertyId 7 is postalCode.
     */
    private static void buildEntityTransactionAddress(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TransactionAddress");
        entityBuilder.id(27, 3345849539712123865L).lastPropertyId(7, 1456596588837981604L);
        entityBuilder.property("id", 6).id(1, 210714200825815475L).flags(1);
        entityBuilder.property("description", 9).id(2, 7046327610856668266L);
        entityBuilder.property("line1", 9).id(3, 2969489227800465283L);
        entityBuilder.property("line2", 9).id(4, 1695343606569062506L);
        entityBuilder.property("city", 9).id(5, 4921178075255068919L);
        entityBuilder.property("state", 9).id(6, 3583332107502849746L);
        entityBuilder.property("postalCode", 9).id(7, 1456596588837981604L);
        entityBuilder.entityDone();
    }
}
