/*
 * Binds the slider-scale question layout, rooted in a ScrollView, to typed fields. These cover its
 * explanation and question info views, the seek bar, the min and max labels with their container,
 * and the current-value text. The inflate overloads create the tree and delegate to bind, which
 * can also wrap a tree built elsewhere. bind checks the seven children in a fixed order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first missing
 * ID.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ExplainView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

/**
 * Construction goes only through bind, which returns only after every lookup succeeded, so each
 * public field here is non-null.
 */
public final class FajobexecuteViewQuestionSliderScaleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final LinearLayout minAndMaxTextValues;

  @NonNull
  public final QuestionInfoView questionLayout;

  @NonNull
  public final TextView questionSliderScaleMaxTextView;

  @NonNull
  public final TextView questionSliderScaleMinTextView;

  @NonNull
  public final SeekBar questionSliderScaleSeekBar;

  @NonNull
  public final TextView sliderValueTextView;

  /**
   * Takes the views already resolved by bind. The parameter order must match the call in bind:
   * three TextViews sit side by side there and could be swapped without a compile error.
   */
  private FajobexecuteViewQuestionSliderScaleBinding(@NonNull ScrollView rootView,
      @NonNull ExplainView explainLayout, @NonNull LinearLayout minAndMaxTextValues,
      @NonNull QuestionInfoView questionLayout, @NonNull TextView questionSliderScaleMaxTextView,
      @NonNull TextView questionSliderScaleMinTextView, @NonNull SeekBar questionSliderScaleSeekBar,
      @NonNull TextView sliderValueTextView) {
    this.rootView = rootView;
    this.explainLayout = explainLayout;
    this.minAndMaxTextValues = minAndMaxTextValues;
    this.questionLayout = questionLayout;
    this.questionSliderScaleMaxTextView = questionSliderScaleMaxTextView;
    this.questionSliderScaleMinTextView = questionSliderScaleMinTextView;
    this.questionSliderScaleSeekBar = questionSliderScaleSeekBar;
    this.sliderValueTextView = sliderValueTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the root in XML are not applied
   * until the view is added somewhere.
   */
  @NonNull
  public static FajobexecuteViewQuestionSliderScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionSliderScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout parameters
    // from the parent. addView below does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_slider_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionSliderScaleBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below.
    int id;
    // Each assignment to id comes before its lookup, so an early exit leaves id pointing at the
    // failing view. For example, if only the seek bar is missing, the message names
    // question_slider_scale_seek_bar.
    missingId: {
      id = R.id.explain_layout;
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.min_and_max_text_values;
      LinearLayout minAndMaxTextValues = ViewBindings.findChildViewById(rootView, id);
      if (minAndMaxTextValues == null) {
        break missingId;
      }

      id = R.id.question_layout;
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.question_slider_scale_max_text_view;
      TextView questionSliderScaleMaxTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionSliderScaleMaxTextView == null) {
        break missingId;
      }

      id = R.id.question_slider_scale_min_text_view;
      TextView questionSliderScaleMinTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionSliderScaleMinTextView == null) {
        break missingId;
      }

      id = R.id.question_slider_scale_seek_bar;
      SeekBar questionSliderScaleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (questionSliderScaleSeekBar == null) {
        break missingId;
      }

      id = R.id.slider_value_text_view;
      TextView sliderValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (sliderValueTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new FajobexecuteViewQuestionSliderScaleBinding((ScrollView) rootView, explainLayout,
          minAndMaxTextValues, questionLayout, questionSliderScaleMaxTextView,
          questionSliderScaleMinTextView, questionSliderScaleSeekBar, sliderValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
