/*
 * Wraps the cash-out screen layout, faearnings_fragment_cash_out, in typed references to its four
 * required children. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks each child up by id and constructs the binding only when all of them are present. The
 * options container and toolbar are exposed as bindings of their own layouts, so their children
 * are reached through those objects. Every field is final and fixed once the binding is built.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.earnings.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarGreenBinding;

public final class FaearningsFragmentCashOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout greenFiller;

  @NonNull
  public final FaearningsViewContainerOptionsBinding optionsContainer;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final FauicomponentsToolbarGreenBinding toolbar;

  private FaearningsFragmentCashOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout greenFiller,
      @NonNull FaearningsViewContainerOptionsBinding optionsContainer,
      @NonNull ProgressBarContainer progressBarContainer,
      @NonNull FauicomponentsToolbarGreenBinding toolbar) {
    this.rootView = rootView;
    this.greenFiller = greenFiller;
    this.optionsContainer = optionsContainer;
    this.progressBarContainer = progressBarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsFragmentCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsFragmentCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which is the view bind needs, while parent still supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.faearnings_fragment_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsFragmentCashOutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the first required id
    // that was not found, checked in the order greenFiller, options_container,
    // progress_bar_container, toolbar.
    missingId: {
      id = R.id.greenFiller;
      LinearLayout greenFiller = ViewBindings.findChildViewById(rootView, id);
      if (greenFiller == null) {
        break missingId;
      }

      id = R.id.options_container;
      View optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }
      // Binding the included options layout can itself throw for one of its own absent children,
      // before the later checks here run.
      FaearningsViewContainerOptionsBinding binding_optionsContainer = FaearningsViewContainerOptionsBinding.bind(optionsContainer);

      id = R.id.progress_bar_container;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarGreenBinding binding_toolbar = FauicomponentsToolbarGreenBinding.bind(toolbar);

      return new FaearningsFragmentCashOutBinding((ConstraintLayout) rootView, greenFiller,
          binding_optionsContainer, progressBarContainer, binding_toolbar);
    }
    // Only reached through a break: e.g. with progress_bar_container absent, the message ends in a
    // name of the form package:id/progress_bar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
