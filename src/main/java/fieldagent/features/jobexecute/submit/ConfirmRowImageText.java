/*
 * Builds a confirmation row for choice-style answers: a question label, a container for per-answer
 * entries and an explanation. inflate creates the row unattached, keeps those views in public
 * fields and sets this holder as the row's tag. The adapter later fetches the holder by tag and
 * appends one child view per selected answer to answerLinearLayout.
 */
package fieldagent.features.jobexecute.submit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fieldagent.features.jobexecute.R;

import net.brivovex.core.business.models.v2.JobInfoRequest;

public class ConfirmRowImageText implements ConfirmRowInterface {
    public TextView questionTextView;
    public LinearLayout answerLinearLayout;
    public TextView explainTextView;
    @Override
    public View inflate(JobInfoRequest jobInfoRequest, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fajobexecute_list_item_confirm_multi_image_text, parent, false);

        questionTextView = (TextView) view.findViewById(R.id.confirm_question_text_view);
        answerLinearLayout = (LinearLayout) view.findViewById(R.id.confirm_multiple_answer_linear_layout);
        explainTextView = (TextView) view.findViewById(R.id.confirm_explain_text_view);
        view.setTag(this);
        return view;
    }
}
