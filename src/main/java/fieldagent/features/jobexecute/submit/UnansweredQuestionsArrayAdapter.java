/*
 * Shows unanswered questions as a list of their request labels. getView reuses the recycled row
 * when one is given and inflates a new one only otherwise. It sets the label text only for
 * non-null items, so a null entry keeps whatever text the reused row already held.
 */
package fieldagent.features.jobexecute.submit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fieldagent.features.jobexecute.R;

import net.brivovex.core.business.models.v2.JobInfoRequest;

public class UnansweredQuestionsArrayAdapter extends ArrayAdapter<JobInfoRequest> {


    UnansweredQuestionsArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobInfoRequest jobInfoRequest = getItem(position);

        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.fajobexecute_list_item_unanswered_question,
                parent, false);
        }

        if (jobInfoRequest != null) {
            ((TextView) (view.findViewById(R.id.questionExplanation)))
                .setText(jobInfoRequest.requestLabel);
        }

        return view;
    }
}
