/*
 * Gives typed access to the views of the fragment_find_jobs_options layout: three
 * BooleanRadioGroups, a seek bar, a button, two RecyclerViews, several TextViews and an included
 * toolbar. The toolbar is kept as a nested binding, so its children are reached through that
 * object. inflate builds the tree and hands its root to bind. bind checks each of the fifteen ids
 * in turn, and after the toolbar root is found it binds the toolbar's own views. It builds the
 * instance only when every lookup succeeds; otherwise the first missing id is reported in an
 * exception.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.BooleanRadioGroup;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

import net.brivovex.R;

public final class FragmentFindJobsOptionsBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received, cast; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BooleanRadioGroup displayRadioContainer;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final BooleanRadioGroup distanceRadioContainer;

  @NonNull
  public final AppCompatSeekBar distanceSlider;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final Button hiddenJobsButton;

  @NonNull
  public final TextView hiddenJobsText;

  @NonNull
  public final RecyclerView jobFilterContainer;

  /**
   * A binding for the included toolbar layout rather than a view; its root is the view with id
   * R.id.optionsToolbar.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding optionsToolbar;

  @NonNull
  public final TextView preferencesTitle;

  @NonNull
  public final BooleanRadioGroup sortByRadioContainer;

  @NonNull
  public final TextView sortByText;

  @NonNull
  public final RecyclerView staffOptionsContainer;

  @NonNull
  public final TextView staffOptionsTitle;

  @NonNull
  public final TextView testing;

  /**
   * Private; bind is the only caller, so all fifteen view arguments have passed a null check
   * before they reach this constructor.
   */
  private FragmentFindJobsOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BooleanRadioGroup displayRadioContainer, @NonNull TextView displayText,
      @NonNull BooleanRadioGroup distanceRadioContainer, @NonNull AppCompatSeekBar distanceSlider,
      @NonNull TextView distanceText, @NonNull Button hiddenJobsButton,
      @NonNull TextView hiddenJobsText, @NonNull RecyclerView jobFilterContainer,
      @NonNull FauicomponentsToolbarLightBinding optionsToolbar,
      @NonNull TextView preferencesTitle, @NonNull BooleanRadioGroup sortByRadioContainer,
      @NonNull TextView sortByText, @NonNull RecyclerView staffOptionsContainer,
      @NonNull TextView staffOptionsTitle, @NonNull TextView testing) {
    this.rootView = rootView;
    this.displayRadioContainer = displayRadioContainer;
    this.displayText = displayText;
    this.distanceRadioContainer = distanceRadioContainer;
    this.distanceSlider = distanceSlider;
    this.distanceText = distanceText;
    this.hiddenJobsButton = hiddenJobsButton;
    this.hiddenJobsText = hiddenJobsText;
    this.jobFilterContainer = jobFilterContainer;
    this.optionsToolbar = optionsToolbar;
    this.preferencesTitle = preferencesTitle;
    this.sortByRadioContainer = sortByRadioContainer;
    this.sortByText = sortByText;
    this.staffOptionsContainer = staffOptionsContainer;
    this.staffOptionsTitle = staffOptionsTitle;
    this.testing = testing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindJobsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to build layout params from, so the root's layout_
    // attributes in the XML do not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindJobsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; false keeps the root detached, and it
    // is attached just below if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_find_jobs_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindJobsOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Every lookup first stores its id, so after a break id still names the view that was not
      // found; e.g. if display_radio_container through hidden_jobs_text are found but
      // job_filter_container is missing, the message names job_filter_container and the remaining
      // seven lookups, the toolbar among them, never run.
      id = R.id.display_radio_container;
      BooleanRadioGroup displayRadioContainer = ViewBindings.findChildViewById(rootView, id);
      if (displayRadioContainer == null) {
        break missingId;
      }

      id = R.id.display_text;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.distance_radio_container;
      BooleanRadioGroup distanceRadioContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceRadioContainer == null) {
        break missingId;
      }

      id = R.id.distance_slider;
      AppCompatSeekBar distanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (distanceSlider == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.hidden_jobs_button;
      Button hiddenJobsButton = ViewBindings.findChildViewById(rootView, id);
      if (hiddenJobsButton == null) {
        break missingId;
      }

      id = R.id.hidden_jobs_text;
      TextView hiddenJobsText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenJobsText == null) {
        break missingId;
      }

      id = R.id.job_filter_container;
      RecyclerView jobFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobFilterContainer == null) {
        break missingId;
      }

      id = R.id.optionsToolbar;
      // Fetched as a plain View because this id marks the root of the included toolbar layout
      // rather than a single widget.
      View optionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (optionsToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar root is known to exist, and before preferences_title is
      // checked, so the toolbar's children are bound partway through the sequence.
      FauicomponentsToolbarLightBinding binding_optionsToolbar = FauicomponentsToolbarLightBinding.bind(optionsToolbar);

      id = R.id.preferences_title;
      TextView preferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferencesTitle == null) {
        break missingId;
      }

      id = R.id.sort_by_radio_container;
      BooleanRadioGroup sortByRadioContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortByRadioContainer == null) {
        break missingId;
      }

      id = R.id.sort_by_text;
      TextView sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      id = R.id.staff_options_container;
      RecyclerView staffOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (staffOptionsContainer == null) {
        break missingId;
      }

      id = R.id.staff_options_title;
      TextView staffOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (staffOptionsTitle == null) {
        break missingId;
      }

      id = R.id.testing;
      TextView testing = ViewBindings.findChildViewById(rootView, id);
      if (testing == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other type throws ClassCastException here,
      // after all fifteen lookups have passed.
      return new FragmentFindJobsOptionsBinding((ConstraintLayout) rootView, displayRadioContainer,
          displayText, distanceRadioContainer, distanceSlider, distanceText, hiddenJobsButton,
          hiddenJobsText, jobFilterContainer, binding_optionsToolbar, preferencesTitle,
          sortByRadioContainer, sortByText, staffOptionsContainer, staffOptionsTitle, testing);
    }
    // getResourceName gives the package:type/entry form of the id so the exception message can
    // name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
