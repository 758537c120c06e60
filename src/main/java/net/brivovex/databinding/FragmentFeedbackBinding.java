/*
 * Gives typed access to the views of the fragment_feedback layout: a logo image, a progress
 * container and two buttons. Callers either inflate, which builds the layout and passes its root
 * to bind, or call bind on a view tree they already hold. bind checks every child and only then
 * builds the instance, so a returned binding never holds a null view.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.ProgressBarContainer;

import net.brivovex.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final Button sendDataButton;

  @NonNull
  public final Button sendFeedbackButton;

  /**
   * Private, so bind is the only route to an instance and each argument has already passed its
   * null check there.
   */
  private FragmentFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aboutLogo,
      @NonNull ProgressBarContainer progressBarContainer, @NonNull Button sendDataButton,
      @NonNull Button sendFeedbackButton) {
    this.rootView = rootView;
    this.aboutLogo = aboutLogo;
    this.progressBarContainer = progressBarContainer;
    this.sendDataButton = sendDataButton;
    this.sendFeedbackButton = sendFeedbackButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // it detached, and the attach happens just below when asked.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the failing view; e.g.
      // if send_data_button is absent, id holds R.id.send_data_button and send_feedback_button is
      // never looked up.
      id = R.id.aboutLogo;
      ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.send_data_button;
      Button sendDataButton = ViewBindings.findChildViewById(rootView, id);
      if (sendDataButton == null) {
        break missingId;
      }

      id = R.id.send_feedback_button;
      Button sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentFeedbackBinding((RelativeLayout) rootView, aboutLogo, progressBarContainer,
          sendDataButton, sendFeedbackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
