/*
 * Builds a confirmation row that shows a question, an image answer and an explanation, and keeps
 * its child views in public fields. inflate creates the row unattached, fills the fields and tags
 * the row with this holder. The submission list adapter then reads the holder back with getTag.
 */
package fieldagent.features.jobexecute.submit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fieldagent.features.jobexecute.R;

import net.brivovex.core.business.models.v2.JobInfoRequest;

public class ConfirmRowImage implements ConfirmRowInterface {
    public TextView questionTextView;
    public ImageView answerImageView;
    public TextView explainTextView;

    @Override
    public View inflate(JobInfoRequest jobInfoRequest, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fajobexecute_list_item_confirm_image, parent, false);

        questionTextView = (TextView) view.findViewById(R.id.confirm_question_text_view);
        answerImageView = (ImageView) view.findViewById(R.id.confirm_answer_image_view);
        explainTextView = (TextView) view.findViewById(R.id.confirm_explain_text_view);
        view.setTag(this);
        return view;
    }
}
