/*
 * Shows a terms page in a WebView and collects the user's answer. The page comes from the
 * TERMS_URL extra or falls back to the privacy policy. The REQUIRE_RESPONSE extra, true by
 * default, selects between two modes. In the first, two checkboxes and accept/decline buttons
 * appear. In the second, a single acknowledge button appears. Checking the privacy box loads the
 * participation agreement and unlocks the second box, and the accept button is enabled only while
 * both boxes are checked. Accepting runs AcceptTermsAsyncTask: on success its callback records
 * acceptance and finishes, otherwise it shows the API error. Declining logs out, and neither the
 * back button nor an outside touch closes the screen.
 */
package net.brivovex.modules.terms;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;

import net.brivovex.R;
import net.brivovex.core.api.AcceptTermsAsyncTask;
import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.Country;
import net.brivovex.core.api.http.HttpResponseHelper;
import net.brivovex.core.auth.UserInformation;
import net.brivovex.core.helpers.FieldAgentUtilities;
import net.brivovex.modules.FABaseActivity;

public class AcceptTermsActivity extends FABaseActivity implements AcceptTermsAsyncTask.AcceptTermsAsyncTaskListener {
    public static final String TERMS_URL = "termsUrl";
    public static final String REQUIRE_RESPONSE = "requireResponse";

    private WebView termsWebView;
    private CheckBox acceptPrivacyPolicyCheckBox;
    private CheckBox acceptParticipationAgreementCheckBox;
    private Button acceptTermsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms);

        // Keeps the activity open when the user touches outside it, which applies when it is shown
        // as a dialog.
        setFinishOnTouchOutside(false);

        String termsUrl = getIntent().getStringExtra(TERMS_URL);

        // A missing or empty extra falls back to the privacy policy URL.
        if (termsUrl == null || termsUrl.isEmpty()) {
            termsUrl = Country.getPrivacyPolicyUrl();
        }

        termsWebView = findViewById(R.id.termsWebView);
        // JavaScript must be enabled for the javascript: URL injected after each page load to run.
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.loadUrl(termsUrl);
        termsWebView.setBackgroundColor(Color.TRANSPARENT);
        termsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, including the loads triggered by the checkboxes, and
                // gives the body 200px of bottom padding.
                termsWebView.loadUrl("javascript:(function(){ document.body.style.paddingBottom = '200px'})();");
            }
        });

        // Defaults to true, so callers that omit the extra get the accept/decline mode.
        boolean requireResponse = getIntent().getBooleanExtra(REQUIRE_RESPONSE, true);

        View checkBoxContainer = findViewById(R.id.checkBoxContainer);
        checkBoxContainer.setVisibility(requireResponse ? View.VISIBLE : View.GONE);

        acceptPrivacyPolicyCheckBox = findViewById(R.id.acceptPrivacyPolicyCheckBox);
        acceptPrivacyPolicyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> AcceptTermsActivity.this.acceptPrivacyCheckBoxChecked(isChecked));

        acceptParticipationAgreementCheckBox = findViewById(R.id.acceptParticipationAgreementCheckBox);
        acceptParticipationAgreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> AcceptTermsActivity.this.acceptParticipationAgreementCheckBoxChecked(isChecked));

        acceptTermsButton = findViewById(R.id.acceptTermsButton);
        acceptTermsButton.setVisibility(requireResponse ? View.VISIBLE : View.GONE);
        acceptTermsButton.setOnClickListener(view -> AcceptTermsActivity.this.acceptTerms());

        Button declineTermsButton = findViewById(R.id.declineTermsButton);
        declineTermsButton.setVisibility(requireResponse ? View.VISIBLE : View.GONE);
        declineTermsButton.setOnClickListener(view -> AcceptTermsActivity.this.declineTerms());

        Button acknowledgeButton = findViewById(R.id.acknowledgeButton);
        // The acknowledge button is shown exactly when the response controls are hidden, and it
        // only closes the activity without recording acceptance.
        acknowledgeButton.setVisibility(requireResponse ? View.GONE : View.VISIBLE);
        acknowledgeButton.setOnClickListener(view -> {
            AcceptTermsActivity.this.finish();
        });
    }

    /**
     * The empty override swallows the back press, so the user must use one of the buttons.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Unchecking the privacy box disables the second box but does not uncheck it, and the accept
     * button still goes off because the privacy box is now unchecked.
     */
    private void acceptPrivacyCheckBoxChecked(boolean isChecked) {
        if (isChecked) {
            termsWebView.loadUrl(Country.getParticipationAgreementUrl());
            acceptParticipationAgreementCheckBox.setEnabled(true);
        } else {
            termsWebView.loadUrl(Country.getPrivacyPolicyUrl());
            acceptParticipationAgreementCheckBox.setEnabled(false);
        }

        // Recomputed from both boxes rather than from isChecked, so the button is enabled only
        // while both are checked.
        acceptTermsButton.setEnabled(acceptPrivacyPolicyCheckBox.isChecked() && acceptParticipationAgreementCheckBox.isChecked());
    }

    private void acceptParticipationAgreementCheckBoxChecked(boolean isChecked) {
        acceptTermsButton.setEnabled(acceptPrivacyPolicyCheckBox.isChecked() && acceptParticipationAgreementCheckBox.isChecked());
    }

    private void acceptTerms() {
        // The result arrives through onAcceptTermsAsyncTaskComplete on this activity.
        new AcceptTermsAsyncTask(this).execute();
    }

    private void declineTerms() {
        // Declining does not finish the activity directly; the logout helper receives the reason
        // "terms_declined".
        FieldAgentUtilities.INSTANCE.logout(this, "terms_declined");
    }

    @Override
    public void onAcceptTermsAsyncTaskComplete(HttpResponseHelper httpResponseHelper) {
        if (httpResponseHelper.wasSuccessful()) {
            // Acceptance is stored locally only after the server reports success, and a failure
            // leaves the screen open so the user can retry.
            UserInformation.setAcceptedTerms(true);
            this.finish();
        } else {
            ApiHelper.showApiError(this, httpResponseHelper, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert);
        }
    }
}
