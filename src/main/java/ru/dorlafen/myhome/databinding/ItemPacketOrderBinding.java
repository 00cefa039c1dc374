/*
 * Binds the packet order card, a MaterialCardView holding six text views: three balances, a title,
 * a validity date and a village. inflate builds the card, optionally attaches it to a parent, and
 * calls bind. bind finds all six children by ID and fails on the first one missing. With six
 * lookups this file has the most failure points, but each one reports the exact ID it was looking
 * for.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dorlafen.myhome.R;

/**
 * A view Binding object can inflate and bind with its associated View.
 */
public final class ItemPacketOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The three balance views (locked, remain, spending) are separate TextViews, each found under
   * its own ID.
   */
  @NonNull
  public final TextView packetLockedBalance;

  @NonNull
  public final TextView packetRemainBalance;

  @NonNull
  public final TextView packetSpendingBalance;

  @NonNull
  public final TextView packetTitle;

  /**
   * The validity text view, found under packet_valid_to.
   */
  @NonNull
  public final TextView packetValidTo;

  @NonNull
  public final TextView packetVillage;

  private ItemPacketOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView packetLockedBalance, @NonNull TextView packetRemainBalance,
      @NonNull TextView packetSpendingBalance, @NonNull TextView packetTitle,
      @NonNull TextView packetValidTo, @NonNull TextView packetVillage) {
    this.rootView = rootView;
    this.packetLockedBalance = packetLockedBalance;
    this.packetRemainBalance = packetRemainBalance;
    this.packetSpendingBalance = packetSpendingBalance;
    this.packetTitle = packetTitle;
    this.packetValidTo = packetValidTo;
    this.packetVillage = packetVillage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPacketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a card with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPacketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the card, while false keeps the card as the
    // value returned.
    View root = inflater.inflate(R.layout.item_packet_order, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPacketOrderBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order: locked, remain, spending, title, valid_to, village. If
    // packet_title is absent, the first three succeed, id becomes the title ID, and the exception
    // names it.
    missingId: {
      id = R.id.packet_locked_balance;
      TextView packetLockedBalance = ViewBindings.findChildViewById(rootView, id);
      if (packetLockedBalance == null) {
        break missingId;
      }

      id = R.id.packet_remain_balance;
      TextView packetRemainBalance = ViewBindings.findChildViewById(rootView, id);
      if (packetRemainBalance == null) {
        break missingId;
      }

      id = R.id.packet_spending_balance;
      TextView packetSpendingBalance = ViewBindings.findChildViewById(rootView, id);
      if (packetSpendingBalance == null) {
        break missingId;
      }

      id = R.id.packet_title;
      TextView packetTitle = ViewBindings.findChildViewById(rootView, id);
      if (packetTitle == null) {
        break missingId;
      }

      id = R.id.packet_valid_to;
      TextView packetValidTo = ViewBindings.findChildViewById(rootView, id);
      if (packetValidTo == null) {
        break missingId;
      }

      id = R.id.packet_village;
      TextView packetVillage = ViewBindings.findChildViewById(rootView, id);
      if (packetVillage == null) {
        break missingId;
      }

      // The cast needs the root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ItemPacketOrderBinding((MaterialCardView) rootView, packetLockedBalance,
          packetRemainBalance, packetSpendingBalance, packetTitle, packetValidTo, packetVillage);
    }
    // getResourceName returns the full name, in the form package:type/entry, so the message says
    // exactly which ID is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
