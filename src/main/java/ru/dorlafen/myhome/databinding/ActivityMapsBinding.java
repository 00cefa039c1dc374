/*
 * Inflates or wraps the activity_maps layout and checks that each required child view exists, then
 * hands them out as typed, non-null fields. Both inflate overloads lead into bind, which does
 * every lookup in one labeled block. It then either builds the binding through the private
 * constructor or throws, naming the first missing id. The root must be a CoordinatorLayout, and it
 * serves both as getRoot's result and as the coordinatorLayout field.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

/**
 * Binding for activity_maps: the village title and picker, and the options frame with its
 * filter checkboxes. The map itself is the SupportMapFragment under R.id.map.
 */
public final class ActivityMapsBinding implements ViewBinding {
  /**
   * The same object as coordinatorLayout; bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * bind finds these checkboxes, buttons and frames by id, so none of these fields is null once a
   * binding exists.
   */
  @NonNull
  public final CheckBox eventMapOptionsCleanSnow;

  @NonNull
  public final Button eventMapOptionsComplete;

  @NonNull
  public final CheckBox eventMapOptionsLejaki;

  @NonNull
  public final CheckBox eventMapOptionsNoWay;

  @NonNull
  public final CheckBox eventMapOptionsPlanLejaki;

  @NonNull
  public final CheckBox eventMapOptionsPokos;

  @NonNull
  public final CheckBox eventMapOptionsPrazdnik;

  @NonNull
  public final CheckBox eventMapOptionsRemontDorog;

  @NonNull
  public final Button eventMapOptionsSelectVillage;

  @NonNull
  public final LinearLayout eventMapVillagesList;

  @NonNull
  public final ImageButton selectVillageMap;

  @NonNull
  public final FrameLayout selectVillageMapFrame;

  @NonNull
  public final TextView villageMapTitle;

  /**
   * Private, so bind is the only way in and every field arrives already checked against null.
   */
  private ActivityMapsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CheckBox eventMapOptionsCleanSnow,
      @NonNull Button eventMapOptionsComplete, @NonNull CheckBox eventMapOptionsLejaki,
      @NonNull CheckBox eventMapOptionsNoWay, @NonNull CheckBox eventMapOptionsPlanLejaki,
      @NonNull CheckBox eventMapOptionsPokos, @NonNull CheckBox eventMapOptionsPrazdnik,
      @NonNull CheckBox eventMapOptionsRemontDorog, @NonNull Button eventMapOptionsSelectVillage,
      @NonNull LinearLayout eventMapVillagesList, @NonNull ImageButton selectVillageMap,
      @NonNull FrameLayout selectVillageMapFrame, @NonNull TextView villageMapTitle) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.eventMapOptionsCleanSnow = eventMapOptionsCleanSnow;
    this.eventMapOptionsComplete = eventMapOptionsComplete;
    this.eventMapOptionsLejaki = eventMapOptionsLejaki;
    this.eventMapOptionsNoWay = eventMapOptionsNoWay;
    this.eventMapOptionsPlanLejaki = eventMapOptionsPlanLejaki;
    this.eventMapOptionsPokos = eventMapOptionsPokos;
    this.eventMapOptionsPrazdnik = eventMapOptionsPrazdnik;
    this.eventMapOptionsRemontDorog = eventMapOptionsRemontDorog;
    this.eventMapOptionsSelectVillage = eventMapOptionsSelectVillage;
    this.eventMapVillagesList = eventMapVillagesList;
    this.selectVillageMap = selectVillageMap;
    this.selectVillageMapFrame = selectVillageMapFrame;
    this.villageMapTitle = villageMapTitle;
  }

  /**
   * Returns the root given to bind, typed as CoordinatorLayout rather than plain View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied against any
   * container and the view is left detached.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added afterwards,
    // and parent must then be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    // A null result breaks out of this block to the throw. The return inside it runs only when all
    // thirteen lookups succeed, so the code after the block is reached only on failure.
    missingId: {
      // The root is used as the coordinatorLayout field without a lookup. A root of any other type
      // makes this cast throw ClassCastException before any id is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.event_map_options_clean_snow;
      // The lookup order decides which id is named when several are missing;
      // event_map_options_clean_snow is tried first.
      CheckBox eventMapOptionsCleanSnow = ViewBindings.findChildViewById(rootView, id);
      if (eventMapOptionsCleanSnow == null) {
        break missingId;
      }

      id = R.id.event_map_options_complete;
      Button eventMapOptionsComplete = ViewBindings.findChildViewById(rootView, id);
      if (eventMapOptionsComplete == null) {
        break missingId;
      }

      id = R.id.event_map_options_lejaki;
      CheckBox eventMapOptionsLejaki = ViewBindings.findChildViewById(rootView, id);
      if (eventMapOptionsLejaki == null) {
        break missingId;
      }

      id = R.id.event_map_options_no_way;
      CheckBox eventMapOptionsNoWay = ViewBindings.findChildViewById(rootView, id);
      if (eventMapOptionsNoWay == null) {
        break missingId;
      }

      id = R.id.event_map_options_plan_lejaki;
      CheckBox eventMapOptionsPlanLejaki = ViewBindings.findChildViewById(rootView, id);
      if (eventMapOptionsPlanLejaki == null) {
        break missingId;
      }

      id = R.id.event_map_options_pokos;
      CheckBox eventMapOptionsPokos = ViewBindings.findChildViewById(rootView, id);
      if (eventMapOptionsPokos == null) {
        break missingId;
      }

      id = R.id.event_map_options_prazdnik;
      CheckBox eventMapOptionsPrazdnik = ViewBindings.findChildViewById(rootView, id);
      if (eventMapOptionsPrazdnik == null) {
        break missingId;
      }

      id = R.id.event_map_options_remont_dorog;
      CheckBox eventMapOptionsRemontDorog = ViewBindings.findChildViewById(rootView, id);
      if (eventMapOptionsRemontDorog == null) {
        break missingId;
      }

      id = R.id.event_map_options_select_village;
      Button eventMapOptionsSelectVillage = ViewBindings.findChildViewById(rootView, id);
      if (eventMapOptionsSelectVillage == null) {
        break missingId;
      }

      id = R.id.event_map_villages_list;
      LinearLayout eventMapVillagesList = ViewBindings.findChildViewById(rootView, id);
      if (eventMapVillagesList == null) {
        break missingId;
      }

      id = R.id.select_village_map;
      ImageButton selectVillageMap = ViewBindings.findChildViewById(rootView, id);
      if (selectVillageMap == null) {
        break missingId;
      }

      id = R.id.select_village_map_frame;
      FrameLayout selectVillageMapFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectVillageMapFrame == null) {
        break missingId;
      }

      id = R.id.village_map_title;
      TextView villageMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (villageMapTitle == null) {
        break missingId;
      }

      // The root is cast a second time and passed twice, as rootView and as coordinatorLayout.
      return new ActivityMapsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          eventMapOptionsCleanSnow, eventMapOptionsComplete, eventMapOptionsLejaki,
          eventMapOptionsNoWay, eventMapOptionsPlanLejaki, eventMapOptionsPokos,
          eventMapOptionsPrazdnik, eventMapOptionsRemontDorog, eventMapOptionsSelectVillage,
          eventMapVillagesList, selectVillageMap, selectVillageMapFrame, villageMapTitle);
    }
    // getResourceName gives the id's full package:type/name form for the message; it throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so a layout lacking any of these views fails
    // at bind time rather than leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
