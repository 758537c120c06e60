/*
 * Lists a job's info requests on a confirmation screen, one row per request, drawn in one of three
 * shapes. setJobInfoRequests swaps in the list; getCount, getItem and getView read that list
 * rather than ArrayAdapter's own storage. For each position, getView asks getConfirmationViewType
 * for a shape, creates the matching holder, inflates a fresh row and fills it from the request's
 * confirmation getters, loading images with Glide. Whether rows are clickable follows the
 * isClickEnabled flag.
 */
package fieldagent.features.jobexecute.submit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.ExtensionsKt;

import java.util.List;

import net.brivovex.core.business.models.v2.JobInfoRequest;

public class ConfirmSubmissionListAdapter extends ArrayAdapter<JobInfoRequest> {
    /**
     * Row shapes chosen per request by getConfirmationViewType and switched on in getView.
     */
    private static final int CONFIRM_TYPE_TEXT = 0;
    private static final int CONFIRM_TYPE_IMAGE = 1;
    private static final int CONFIRM_TYPE_IMAGE_TEXT = 2;
    /**
     * Held here instead of in ArrayAdapter's internal list. It is null until setJobInfoRequests is
     * first called, and getCount treats null as empty.
     */
    private List<JobInfoRequest> jobInfoRequests;

    private LayoutInflater mInflater;
    final RequestManager mGlide;
    boolean isClickEnabled;
    private final boolean mergeFieldsEnabled;
    boolean dragging = false;


    ConfirmSubmissionListAdapter(Context context, int resource, boolean mergeFieldsEnabled) {
        super(context, resource);
        mGlide = Glide.with(context);
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mergeFieldsEnabled = mergeFieldsEnabled;

    }

    @Override
    public int getCount() {
        // Returns zero while no list has been set, so the list shows nothing before
        // setJobInfoRequests.
        return jobInfoRequests == null ? 0 : jobInfoRequests.size();
    }

    @Override
    public JobInfoRequest getItem(int position) {
        return jobInfoRequests.get(position);
    }

    /**
     * Bounds-checked lookup: for a list of 3, position 2 returns the last request and position 3
     * returns null instead of throwing.
     */
    JobInfoRequest getJobInfoRequest(int position) {
        return jobInfoRequests.size() > position ? jobInfoRequests.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobInfoRequest jobInfoRequest = getItem(position);
        ConfirmRowInterface confirmRowInterface;
        View view = convertView;
        int viewType;

        // A null entry skips all row building and returns the view the list supplied, unchanged.
        if (jobInfoRequest != null) {
            viewType = getConfirmationViewType(jobInfoRequest);
        } else {
            return view;
        }

        switch (viewType) {
            case CONFIRM_TYPE_TEXT: {
                // Each shape creates a new holder and inflates a new row, then reads the holder
                // back from the tag that inflate set.
                confirmRowInterface = new ConfirmRowText();
                view = confirmRowInterface.inflate(jobInfoRequest, mInflater, parent);
                ConfirmRowText confirmRowText = (ConfirmRowText) view.getTag();

                confirmRowText.questionTextView.setText(
                        ExtensionsKt.getQuestionLabel(jobInfoRequest, mergeFieldsEnabled));
                confirmRowText.answerTextView.setText(
                        jobInfoRequest.getConfirmationAnswerString(getContext()));
                confirmRowText.explainTextView.setText(
                        jobInfoRequest.getConfirmationExplanationString());

                break;
            }

            case CONFIRM_TYPE_IMAGE: {
                confirmRowInterface = new ConfirmRowImage();
                view = confirmRowInterface.inflate(jobInfoRequest, mInflater, parent);
                ConfirmRowImage confirmRowImage = (ConfirmRowImage) view.getTag();

                confirmRowImage.questionTextView.setText(
                        ExtensionsKt.getQuestionLabel(jobInfoRequest, mergeFieldsEnabled));
                String confirmationAnswerImagePath =
                        jobInfoRequest.getConfirmationAnswerImagePath();
                // An empty path clears the image view instead of starting a Glide load.
                if (confirmationAnswerImagePath.isEmpty()) {
                    confirmRowImage.answerImageView.setImageBitmap(null);
                } else {
                    // thumbnail(0.1f) first shows the image at a tenth of its size while the
                    // full-size load completes.
                    mGlide.load(confirmationAnswerImagePath)
                            .thumbnail(0.1f)
                            .fitCenter().into(confirmRowImage.answerImageView);
                }
                confirmRowImage.explainTextView.setText(
                        jobInfoRequest.getConfirmationExplanationString());

                break;
            }

            case CONFIRM_TYPE_IMAGE_TEXT: {
                confirmRowInterface = new ConfirmRowImageText();
                view = confirmRowInterface.inflate(jobInfoRequest, mInflater, parent);
                ConfirmRowImageText confirmRowImageText = (ConfirmRowImageText) view.getTag();

                confirmRowImageText.questionTextView.setText(ExtensionsKt.getQuestionLabel(
                        jobInfoRequest,
                        mergeFieldsEnabled
                ));
                confirmRowImageText.explainTextView.setText(
                        jobInfoRequest.getConfirmationExplanationString());

                List<String> indexLabels = jobInfoRequest.getConfirmationAnswerChoiceIndexLabels();
                List<String> imagePaths = jobInfoRequest.getConfirmationAnswerChoiceImagePaths();
                List<String> answerStrings = jobInfoRequest.getConfirmationAnswerChoiceStrings();
                // One entry is added per selected answer, reading position i from each of the
                // three lists. Each list must therefore hold at least getNumberOfSelectedAnswers
                // items. For example, with 2 selections the container gets two entries in list
                // order.
                for (int i = 0; i < jobInfoRequest.getNumberOfSelectedAnswers(); i++) {
                    View miniView = mInflater.inflate(
                            R.layout.fajobexecute_list_item_confirm_image_text,
                            confirmRowImageText.answerLinearLayout,
                            false
                    );

                    TextView rankLabelNumberView = miniView.findViewById(R.id.rank_label_number);
                    TextView rankLabelTextView = miniView.findViewById(R.id.rank_label_text_view);
                    ImageView rankLabelImageView = miniView.findViewById(R.id.option_image_view);

                    String indexLabel = indexLabels.get(i);
                    rankLabelNumberView.setText(indexLabel);
                    // A null or empty index label hides the number view, leaving only the text and
                    // image.
                    if (indexLabel == null || indexLabel.isEmpty()) {
                        rankLabelNumberView.setVisibility(View.GONE);
                    }

                    String answerString = answerStrings.get(i);
                    rankLabelTextView.setText(answerString);

                    String imagePath = imagePaths.get(i);
                    // An empty image path hides the option image instead of loading it.
                    if (imagePath.isEmpty()) {
                        rankLabelImageView.setVisibility(View.GONE);
                    } else {
                        mGlide.load(imagePath)
                                .thumbnail(0.1f)
                                .fitCenter().into(rankLabelImageView);
                    }

                    // The row was freshly inflated above, so the container starts empty and holds
                    // only this request's entries.
                    confirmRowImageText.answerLinearLayout.addView(miniView);
                }
            }
        }


        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return isClickEnabled;
    }

    /**
     * Maps a request's type to a row shape. A picture request with rangeMax above 1 shows as text:
     * rangeMax 3 gives CONFIRM_TYPE_TEXT, while rangeMax 1 gives CONFIRM_TYPE_IMAGE. Video uses
     * the image row, and the single-choice, multi-choice and rank types use the image-text row.
     * Every other type falls back to text.
     */
    public int getConfirmationViewType(JobInfoRequest jobInfoRequest) {
        switch (JobInfoRequest.InfoRequestType.forValue(jobInfoRequest.infoRequestType)) {
            case PICTURE: {
                if (jobInfoRequest.rangeMax > 1) {
                    return CONFIRM_TYPE_TEXT;
                } else {
                    return CONFIRM_TYPE_IMAGE;
                }
            }
            case VIDEO: {
                return CONFIRM_TYPE_IMAGE;
            }
            case SINGLE_CHOICE:
            case MULTI_CHOICE:
            case RANK: {
                return CONFIRM_TYPE_IMAGE_TEXT;
            }

            default: {
                return CONFIRM_TYPE_TEXT;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }


    /**
     * Replaces the backing list by reference and notifies the list view to redraw from it.
     */
    void setJobInfoRequests(List<JobInfoRequest> jobInfoRequests) {
        this.jobInfoRequests = jobInfoRequests;
        notifyDataSetChanged();
    }
}
