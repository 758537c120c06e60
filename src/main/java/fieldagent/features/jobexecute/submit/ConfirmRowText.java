/*
 * Builds a plain-text confirmation row with question, answer and explanation text views. inflate
 * creates the row without attaching it, stores the three views in public fields and sets this
 * object as the row's tag. That tag is how the adapter recovers the holder after inflating.
 */
package fieldagent.features.jobexecute.submit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fieldagent.features.jobexecute.R;

import net.brivovex.core.business.models.v2.JobInfoRequest;

public class ConfirmRowText implements ConfirmRowInterface {
    public TextView questionTextView;
    public TextView answerTextView;
    public TextView explainTextView;

    @Override
    public View inflate(JobInfoRequest jobInfoRequest, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fajobexecute_list_item_confirm_text, parent, false);

        questionTextView = (TextView) view.findViewById(R.id.confirm_question_text_view);
        answerTextView = (TextView) view.findViewById(R.id.confirm_answer_text_view);
        explainTextView = (TextView) view.findViewById(R.id.confirm_explain_text_view);
        view.setTag(this);
        return view;
    }
}
