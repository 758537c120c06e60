/*
 * Shows one QuestionView on its own screen: the companion's layout and config are read in
 * onCreate, so they must be set before the activity starts; the layout is inflated, and the config
 * is handed to the view with id custom_view.
 */
package fieldagent.features.jobexecute.v2.mock

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.v2.shared.QuestionView
import fieldagent.features.jobexecute.v2.shared.QuestionViewConfig
import net.brivovex.core.business.models.v2.JobInfoRequest

class MockQuestionViewActivity : AppCompatActivity() {
    companion object {
        /** The id of the layout to display */
        var layout: Int = 0

        /** The config to set */
        var config: QuestionViewConfig = QuestionViewConfig(
            0L, null, JobInfoRequest.InfoRequestType.FREE_FORM)
    }



    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        val view = findViewById<View>(R.id.custom_view);
        // If custom_view is missing or is not a QuestionView, config is not applied.
        if (view is QuestionView) {
            view.setConfig(config);
        }
    }
}
