/*
 * Binds the main earnings screen layout to eleven typed fields: a header card, a cash-out switch,
 * tabs with a view pager, a toolbar, text labels and several plain views. inflate builds
 * faearnings_fragment_earnings, and bind resolves every child in field order, throwing a
 * NullPointerException that names the first id it cannot find. The card and toolbar entries are
 * bindings of included layouts, so binding this screen also binds theirs. All fields are final and
 * set once in the private constructor, and getRoot returns the ConstraintLayout that holds them.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fieldagent.features.earnings.R;
import fieldagent.libraries.uicomponents.DefaultViewPager;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarGreenBinding;

public final class FaearningsFragmentEarningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankDisclaimerTextView;

  /**
   * Binding of the header layout included under the card id, not a view; its children are reached
   * through this object.
   */
  @NonNull
  public final FaearningsViewHeaderEarningsBinding card;

  @NonNull
  public final SwitchCompat cashoutSwitch;

  @NonNull
  public final View controlBackground;

  @NonNull
  public final View faearningsDivider3;

  @NonNull
  public final LinearLayout greenFiller;

  @NonNull
  public final LinearLayout handle;

  @NonNull
  public final TextView tableLabel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FauicomponentsToolbarGreenBinding toolbar;

  @NonNull
  public final DefaultViewPager viewPager;

  private FaearningsFragmentEarningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankDisclaimerTextView,
      @NonNull FaearningsViewHeaderEarningsBinding card, @NonNull SwitchCompat cashoutSwitch,
      @NonNull View controlBackground, @NonNull View faearningsDivider3,
      @NonNull LinearLayout greenFiller, @NonNull LinearLayout handle,
      @NonNull TextView tableLabel, @NonNull TabLayout tabs,
      @NonNull FauicomponentsToolbarGreenBinding toolbar, @NonNull DefaultViewPager viewPager) {
    this.rootView = rootView;
    this.bankDisclaimerTextView = bankDisclaimerTextView;
    this.card = card;
    this.cashoutSwitch = cashoutSwitch;
    this.controlBackground = controlBackground;
    this.faearningsDivider3 = faearningsDivider3;
    this.greenFiller = greenFiller;
    this.handle = handle;
    this.tableLabel = tableLabel;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsFragmentEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsFragmentEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed to inflate keeps the returned view as this layout's root. Attaching is done
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.faearnings_fragment_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsFragmentEarningsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the eleven lookups, which run in field order, so a break leaves
    // it on the first absent one.
    missingId: {
      id = R.id.bank_disclaimer_text_view;
      TextView bankDisclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      // The header is bound right after it is found, so an incomplete header layout throws here
      // before cashout_switch and the later views are checked.
      FaearningsViewHeaderEarningsBinding binding_card = FaearningsViewHeaderEarningsBinding.bind(card);

      id = R.id.cashout_switch;
      SwitchCompat cashoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cashoutSwitch == null) {
        break missingId;
      }

      id = R.id.control_background;
      // Plain View lookups such as this one accept any view type under the id; only absence fails.
      View controlBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlBackground == null) {
        break missingId;
      }

      id = R.id.faearnings_divider3;
      View faearningsDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (faearningsDivider3 == null) {
        break missingId;
      }

      id = R.id.greenFiller;
      LinearLayout greenFiller = ViewBindings.findChildViewById(rootView, id);
      if (greenFiller == null) {
        break missingId;
      }

      id = R.id.handle;
      LinearLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.table_label;
      TextView tableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableLabel == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with card, binding the toolbar layout may throw for its own children before view_pager
      // is looked up.
      FauicomponentsToolbarGreenBinding binding_toolbar = FauicomponentsToolbarGreenBinding.bind(toolbar);

      id = R.id.view_pager;
      DefaultViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes faearnings_fragment_earnings has a ConstraintLayout root; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new FaearningsFragmentEarningsBinding((ConstraintLayout) rootView,
          bankDisclaimerTextView, binding_card, cashoutSwitch, controlBackground,
          faearningsDivider3, greenFiller, handle, tableLabel, tabs, binding_toolbar, viewPager);
    }
    // For example, if tabs is absent, every earlier lookup has passed and the message names the
    // tabs id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
