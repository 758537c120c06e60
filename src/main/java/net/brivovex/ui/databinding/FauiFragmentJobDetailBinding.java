/*
 * Gives typed access to the faui_fragment_job_detail layout, whose ConstraintLayout root contains
 * buttons, a divider, a RecyclerView, a ComposeView, a job info view, an HtmlWebView, message
 * views, a progress container, a NestedScrollView and an included toolbar. inflate creates the
 * tree and bind resolves each of the thirteen children by id in a fixed order. The included
 * toolbar is stored as its own binding object rather than as a View. bind returns a holder only
 * when every lookup succeeds; otherwise it throws, naming the first id that is missing.
 */
package net.brivovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;
import fieldagent.libraries.uicomponents.job.JobInfoView;

import net.brivovex.ui.R;
import net.brivovex.ui.web.HtmlWebView;

public final class FauiFragmentJobDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptJobButton;

  @NonNull
  public final Button actionButton;

  /**
   * This field is typed as a plain View, so its lookup below accepts any view class under that id.
   */
  @NonNull
  public final View briefDivider;

  @NonNull
  public final RecyclerView briefRecyclerView;

  @NonNull
  public final ComposeView jobDetailLowStorageWarningPanel;

  /**
   * This field holds a binding for the included toolbar, not a View. Its child views are reached
   * through this object, and it is built in bind from the view found under job_detail_toolbar.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding jobDetailToolbar;

  @NonNull
  public final JobInfoView jobInfoView;

  @NonNull
  public final HtmlWebView jobWebView;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final NestedScrollView scrollView;

  private FauiFragmentJobDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptJobButton, @NonNull Button actionButton, @NonNull View briefDivider,
      @NonNull RecyclerView briefRecyclerView, @NonNull ComposeView jobDetailLowStorageWarningPanel,
      @NonNull FauicomponentsToolbarLightBinding jobDetailToolbar,
      @NonNull JobInfoView jobInfoView, @NonNull HtmlWebView jobWebView,
      @NonNull AppCompatImageView messageIcon, @NonNull TextView messageTextView,
      @NonNull LinearLayout messageView, @NonNull ProgressBarContainer progressBarContainer,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.acceptJobButton = acceptJobButton;
    this.actionButton = actionButton;
    this.briefDivider = briefDivider;
    this.briefRecyclerView = briefRecyclerView;
    this.jobDetailLowStorageWarningPanel = jobDetailLowStorageWarningPanel;
    this.jobDetailToolbar = jobDetailToolbar;
    this.jobInfoView = jobInfoView;
    this.jobWebView = jobWebView;
    this.messageIcon = messageIcon;
    this.messageTextView = messageTextView;
    this.messageView = messageView;
    this.progressBarContainer = progressBarContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauiFragmentJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauiFragmentJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the root detached unless
    // the caller asks. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.faui_fragment_job_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauiFragmentJobDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned just before its lookup, so a break leaves id at the first absent view in
    // this order. For example, with both buttons present but brief_divider absent, the message
    // names brief_divider and nothing after it is searched.
    missingId: {
      id = R.id.accept_job_button;
      Button acceptJobButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptJobButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.brief_divider;
      View briefDivider = ViewBindings.findChildViewById(rootView, id);
      if (briefDivider == null) {
        break missingId;
      }

      id = R.id.brief_recycler_view;
      RecyclerView briefRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (briefRecyclerView == null) {
        break missingId;
      }

      id = R.id.job_detail_low_storage_warning_panel;
      ComposeView jobDetailLowStorageWarningPanel = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailLowStorageWarningPanel == null) {
        break missingId;
      }

      id = R.id.job_detail_toolbar;
      // The included toolbar is located as a plain View first, so a missing include follows the
      // same missing-id path as any other child.
      View jobDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailToolbar == null) {
        break missingId;
      }
      // The found view is handed to the toolbar binding's own bind. Anything that call throws
      // escapes directly and does not go through the missing-id message below; the exception then
      // comes from that nested binding.
      FauicomponentsToolbarLightBinding binding_jobDetailToolbar = FauicomponentsToolbarLightBinding.bind(jobDetailToolbar);

      id = R.id.job_info_view;
      JobInfoView jobInfoView = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoView == null) {
        break missingId;
      }

      id = R.id.job_web_view;
      HtmlWebView jobWebView = ViewBindings.findChildViewById(rootView, id);
      if (jobWebView == null) {
        break missingId;
      }

      id = R.id.message_icon;
      AppCompatImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.message_view;
      LinearLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // This id is shared by name with the other layouts in this package, but here it must resolve
      // to a ProgressBarContainer.
      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws a ClassCastException after all
      // the lookups have passed.
      return new FauiFragmentJobDetailBinding((ConstraintLayout) rootView, acceptJobButton,
          actionButton, briefDivider, briefRecyclerView, jobDetailLowStorageWarningPanel,
          binding_jobDetailToolbar, jobInfoView, jobWebView, messageIcon, messageTextView,
          messageView, progressBarContainer, scrollView);
    }
    // Only a break reaches this line; the numeric id is turned into its resource name so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
