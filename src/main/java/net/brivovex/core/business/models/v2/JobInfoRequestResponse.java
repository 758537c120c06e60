/*
 * Stores one answer to an info request as an ObjectBox entity, linked to its job and to its
 * request through ToOne relations built in the constructor. Static helpers create responses,
 * reusing an existing one where allowed, and delete them together with their local media and
 * thumbnail files. The setSecure methods store a timestamp or coordinate along with an MD5 of that
 * value joined to four fixed salt strings, so hash1 to hash3 stay in step only when values are
 * written through those setters. isAnswered picks its test by request type and recurses into child
 * requests for matrices.
 */
package net.brivovex.core.business.models.v2;

import android.location.Location;
import android.net.Uri;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.brivovex.core.api.ApiUtility;
import net.brivovex.core.api.helpers.MD5Encode;
import net.brivovex.core.business.helpers.FileUtil;
import net.brivovex.core.business.helpers.ObjectBox;

/**
 * A response row for a job's submitted answers to an info request.
 */

@Entity
public class JobInfoRequestResponse {

    /**
     * With assignable set, the code may supply the id itself before a put.
     */
    @Id(assignable = true)
    public long id;

    /**
     * Choice answers are kept here as values joined by "|", which getSelectedAnswers splits; timer
     * answers hold a "yyyy-MM-dd HH:mm:ss.SSS" date read by timerDateFromResponseText.
     */
    public String textValue;
    public String explainValue;
    public String mediaFilePath;
    public String mediaFileType;
    public String mediaSource;
    public Date changeDateTime;
    public String mediaThumbnailFilePath;
    public String awsMediaPath;
    public boolean mediaUploaded;
    public int awsTransferId;
    /**
     * hash1 covers changeDateTime, hash2 latitude and hash3 longitude, each set by the matching
     * setSecure method.
     */
    public String hash1;
    public String hash2;
    public String hash3;

    public String mergeFieldValue;

    public String customData;

    public double latitude;
    public double longitude;
    public boolean submitted;

    public ToOne<Job> job;

    public ToOne<JobInfoRequest> jobInfoRequest;

    public int subResponseOrder;

    transient BoxStore __boxStore;

    public JobInfoRequestResponse() {

        // Both relations are bound to this entity and to the generated JobInfoRequestResponse_
        // properties here; without them, setTarget in createNewResponse would hit a null field.
        this.job = new ToOne<Job>(this, JobInfoRequestResponse_.job);
        this.jobInfoRequest = new ToOne<JobInfoRequest>(this, JobInfoRequestResponse_.jobInfoRequest);
        this.subResponseOrder = 1;
    }

    /**
     * Each response's files are removed from disk first, then every row goes in a single box
     * remove call.
     */
    public static void delete(ToMany<JobInfoRequestResponse> responses) {
        for(JobInfoRequestResponse jobInfoRequestResponse : responses) {
            jobInfoRequestResponse.deleteMediaFiles();
        }
        ObjectBox.boxFor(JobInfoRequestResponse.class).remove(responses);
    }

    public static void delete(JobInfoRequestResponse jobInfoRequestResponse) {
        // The request is read before removal so its cached responses can be reset afterwards; the
        // response must have a request target, or the reset throws.
        JobInfoRequest jobInfoRequest = jobInfoRequestResponse.jobInfoRequest.getTarget();
        jobInfoRequestResponse.deleteMediaFiles();
        ObjectBox.boxFor(JobInfoRequestResponse.class).remove(jobInfoRequestResponse);
        // Clears the cached ToMany so the next read reloads from the store and no longer lists the
        // removed response.
        jobInfoRequest.responses.reset();
    }

    /**
     * Paths are cleared even when the file is already gone, but the entity is not saved here, so a
     * caller that keeps the row must put it.
     */
    public void deleteMediaFiles() {

        if(mediaFilePath!=null) {
            File file = new File(mediaFilePath);
            if(file.exists()) {
                FileUtil.deleteFile(file);
            }
            mediaFilePath = null;
        }

        if(mediaThumbnailFilePath!=null) {
            File tmbFile = new File(mediaThumbnailFilePath);
            if(tmbFile.exists()) {
                FileUtil.deleteFile(tmbFile);
            }
            mediaThumbnailFilePath = null;
        }
    }

    public boolean isUnknown() {
        return !isAnswered();
    }

    /**
     * A non-multi-photo request with exactly one response gets that response back; with zero or
     * two or more responses, or a multi-photo question, a new unsaved response linked to the
     * request and its job is returned for the caller to put.
     */
    public static JobInfoRequestResponse createNewResponse(JobInfoRequest request) {

        if(request.isMultiPhotoQuestion() || request.responses.size()!=1) {
            JobInfoRequestResponse jobInfoRequestResponse = new JobInfoRequestResponse();
            jobInfoRequestResponse.job.setTarget(request.job.getTarget());
            jobInfoRequestResponse.jobInfoRequest.setTarget(request);
            return jobInfoRequestResponse;
        } else {
            JobInfoRequestResponse jobInfoRequestResponse = request.getResponse();
            return jobInfoRequestResponse;
        }
    }

    /**
     * Only the coordinate hashes are checked; hash1 plays no part.
     */
    public boolean isMissingSecureLocation() {
        return (hash2==null || hash2.isEmpty()) || (hash3==null || hash3.isEmpty());
    }

    public void setSecureLocation(Location location) {
        // A null location leaves coordinates and hashes unchanged.
        if(location!=null) {
            setSecureLatitude(location.getLatitude());
            setSecureLongitude(location.getLongitude());
        }
    }

    public void setSecureChangeDateTime(Date date) {

        this.changeDateTime = date;

        String startString = ApiUtility.gmtDateFormat().format(date);
        String toHash = String.format("%s%s%s%s%s", startString, string2(), string1(), string4(), string3());
        hash1 = MD5Encode.MD5(toHash);
    }

    public void setSecureLatitude(double latitude) {

        this.latitude = latitude;

        // For 51.5 the hashed text is "51.5" followed by the salts in the order 2, 1, 4, 3; a
        // checker must rebuild the same string to match.
        String latitudeString = Double.toString(latitude);
        String toHash = String.format("%s%s%s%s%s", latitudeString, string2(), string1(), string4(), string3());
        hash2 = MD5Encode.MD5(toHash);
    }

    public void setSecureLongitude(double longitude) {

        this.longitude = longitude;

        String longitudeString = Double.toString(longitude);
        String toHash = String.format("%s%s%s%s%s", longitudeString, string2(), string1(), string4(), string3());
        hash3 = MD5Encode.MD5(toHash);
    }

    public Date timerDateFromResponseText () {

        // Returns null for null or empty text and when parsing fails, after printing the stack
        // trace.
        if(textValue!=null && textValue.length()>0) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
                Date timerDate = sdf.parse(textValue);
                return timerDate;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Salt parts appended to every hashed value.
    public static String string2() { return "SALT_PART_2"; }
    public static String string1() { return "SALT_PART_1"; }
    public static String string4() { return "SALT_PART_4"; }
    public static String string3() { return "SALT_PART_3"; }

    public boolean isAnswered() {

        // Needs a request target; request types not listed below fall through to true.
        JobInfoRequest request = this.jobInfoRequest.getTarget();

        switch (JobInfoRequest.InfoRequestType.forValue(request.infoRequestType)) {

            case PICTURE:
            case VIDEO:
                return hasMediaFile();
            case MATRIX:

                // A matrix counts as answered only when every child is; one with no children is
                // answered.
                for(JobInfoRequest childRequest : request.children) {
                    boolean answered = childRequest.isAnswered();
                    if(!answered) {
                        return false;
                    }
                }
                return true;

            case FREE_FORM:
            case SINGLE_CHOICE:
            case FIVE_POINT_SCALE:
            case ELEVEN_POINT_SCALE:
            case MULTI_CHOICE:
            case START_TIMER:
            case END_TIMER:
            case RANK:
            case SINGLE_SCAN:
            case MULTI_SCAN:
            case STAR:
            case SLIDER_SCALE:
            case YES_NO:
            case PRICE_CHECK:
            case COUNT:

                return (textValue!=null && !textValue.isEmpty());
        }

        return  true;
    }

    public Uri getMediaFileUri() {

        if(mediaFilePath != null) {
            File mediaFile = new File(mediaFilePath);
            return Uri.fromFile(mediaFile);
        }

        return null;
    }

    public List<JobInfoRequestValidAnswer> getSelectedAnswers() {

        List<String> responseSegments;

        if(textValue!=null && textValue.length()>0) {
            // For textValue "a|c" and valid answers a, b, c the result is [a, c] in text order;
            // segments with no matching value are dropped and a repeated segment is added twice.
            responseSegments = Arrays.asList(textValue.split("\\|"));
        } else {
            responseSegments = new ArrayList<>();
        }

        List<JobInfoRequestValidAnswer> jobInfoRequestValidAnswers = new ArrayList<>();

        JobInfoRequest infoRequest = jobInfoRequest.getTarget();
        List<JobInfoRequestValidAnswer> validAnswers = infoRequest.getValidAnswers();

        for(String responseSegment : responseSegments) {

            JobInfoRequestValidAnswer foundAnswer = null;
            for(JobInfoRequestValidAnswer validAnswer : validAnswers) {
                if (responseSegment.equals(validAnswer.value)) {
                    foundAnswer = validAnswer;
                    break;
                }
            }
            if(foundAnswer!=null) {
                jobInfoRequestValidAnswers.add(foundAnswer);
            }
        }

        return jobInfoRequestValidAnswers;
    }

    public boolean hasMediaFile() {
        // An empty path counts as having no media.
        return mediaFilePath != null && !mediaFilePath.isEmpty();
    }
}
