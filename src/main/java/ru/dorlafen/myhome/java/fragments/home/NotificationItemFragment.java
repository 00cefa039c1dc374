/*
 * Shows one news item and lets the user vote on its question. The item id comes from the "itemId"
 * argument or, taking precedence, from the pending target in AppData.shared.FCMgotoPage, and
 * onCreate settles it before onCreateView asks the ViewModel for that item. Each item delivered
 * through dataItems rebuilds the page in setNewsItem: the texts with tappable links, an optional
 * image and contact button, vote widgets built from the question's answers, and one row per link.
 * sendVote later reads which of those widgets are checked and posts the answer ids and texts
 * through the shared request queue.
 */
package ru.dorlafen.myhome.java.fragments.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.dorlafen.myhome.FCMGoToPageData;
import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.databinding.FragmentNotificationItemBinding;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.ResultObject;
import ru.dorlafen.myhome.java.objects.news.NewsItem;
import ru.dorlafen.myhome.java.objects.news.NewsLink;
import ru.dorlafen.myhome.java.objects.news.QuestionItem;
import ru.dorlafen.myhome.response.NetRequestQueue;
import ru.dorlafen.myhome.response.SendVoteRequest_JSON;

public class NotificationItemFragment extends Fragment {

    String TAG = "NotificationItemFragment";

    private FragmentNotificationItemBinding binding;
    private NotificationItemViewModel viewModel;
    private NewsItem newsItem;
    private TextView textName, textDesc, textShort;
    private RadioGroup rbGroup;
    private Button btnContact, btnVote;
    private ImageLoader imageLoader;
    private ImageView imgView;
    private LinearLayout layoutLinks, layoutVote;
    /**
     * Set from the item's contact field when the item has contact text. The contact button stays
     * hidden until then.
     */
    private String contactUrl = "";
    /**
     * The views added for each item are kept here so that setNewsItem can remove them before
     * building the next item's page.
     */
    private ArrayList<CheckBox> cbList = new ArrayList<>();
    /**
     * Keyed by answer id, which is also the id of that answer's checkbox, so sendVote finds a
     * box's text field through cb.getId().
     */
    private Map<Integer, EditText> teMap = new HashMap<>();
    private ArrayList<RadioButton> rbList = new ArrayList<>();
    private ArrayList<View> linkViews = new ArrayList<>();
    View root;
    /**
     * Stays 0 when neither the argument nor a pending target gives an id, and id 0 is then
     * requested.
     */
    private int notificationTargetItemId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("itemId")){
            notificationTargetItemId = getArguments().getInt("itemId");
        }
        // Called after the argument is read, so a pending target's id replaces it.
        checkFCM();
    }

    private void checkFCM() {
        Log.i("islog","notification.check fcm? screen = " + AppData.shared.FCMgotoPage.getScreen());
        Log.i("islog","notification.check fcm? id = " + AppData.shared.FCMgotoPage.getId());
        // HomeFragment opens this page with no arguments for screen 4, so in that case the id
        // comes only from here. The target is then swapped for a new FCMGoToPageData, so this one
        // is not read again.
        if (AppData.shared.FCMgotoPage.getScreen() == 4) {
            notificationTargetItemId = AppData.shared.FCMgotoPage.getId();
            AppData.shared.FCMgotoPage = new FCMGoToPageData();
            Log.i("islog","notification.check fcm OK news id = " + notificationTargetItemId);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the fragment, so after a view rebuild the last item is replayed to the new
        // observer and is also requested again below.
        viewModel = new ViewModelProvider(this).get(NotificationItemViewModel.class);

        binding = FragmentNotificationItemBinding.inflate(inflater, container, false);
        root = binding.getRoot();
        textName = root.findViewById(R.id.name);
        textDesc = root.findViewById(R.id.desc);
        textShort = root.findViewById(R.id.shortDesc);
        imgView = root.findViewById(R.id.image);

        btnContact = root.findViewById(R.id.button_contact);
        btnContact.setVisibility(View.GONE);
        btnContact.setOnClickListener(view -> openContactUrl(contactUrl));
        btnVote = root.findViewById(R.id.button_vote);
        btnVote.setVisibility(View.GONE);
        btnVote.setOnClickListener(view -> {
            sendVote();
        });
        layoutVote = root.findViewById(R.id.layout_vote);
        layoutLinks = root.findViewById(R.id.notification_item_links);
        // Built in code rather than taken from the layout. setNewsItem fills it and inserts it
        // into the vote section.
        rbGroup = new RadioGroup(getActivity());

        viewModel.Start();
        initObservers();
        viewModel.requestNewsItem(notificationTargetItemId);

        return root;
    }

    private void loadLinks(ArrayList<NewsLink> lks){
        for(final NewsLink item : lks){
            // Inflated without a parent, so the row's root layout attributes are not applied, and
            // addView gives it the container's default layout params.
            View convertView = this.getLayoutInflater().inflate(R.layout.news_links_item, null, false);
            ((TextView) convertView.findViewById(R.id.news_links_name)).setText(item.name);
            // Opened as the contact link is, with a toast when no app can view it.
            convertView.setOnClickListener(view -> openContactUrl(item.link));
            layoutLinks.addView(convertView);
            linkViews.add(convertView);
        }
    }

    private void initObservers() {
        viewModel.windowState.observe(getViewLifecycleOwner(), state -> {

        });
        // Each delivered item, including one replayed to a new view, rebuilds the page from
        // scratch.
        viewModel.dataItems.observe(getViewLifecycleOwner(), this::setNewsItem);
        viewModel.image.observe(getViewLifecycleOwner(), bitmap -> imgView.setImageBitmap(bitmap));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Runs only from the vote button, which is shown only after an item with a question has
     * arrived, so newsItem and its quest are set. Ids are joined with commas, so checked answers 5
     * and 7 give "5,7".
     */
    private void sendVote() {
        Log.i("islog","SEND VOTE");

        boolean isVoteExists = false;
        String voteIdList = "";
        String textAnswerList = "";
        if (newsItem.quest.isMixed()) {
//            mixed checkboxes and radio button
            for (CheckBox cb : cbList) {
                if (cb.isChecked()) {
                    isVoteExists = true;
                    // A checked answer that asks for text must have some, and an empty field stops
                    // the vote with no request and no message. Texts are joined with commas like
                    // the ids, so two texts give "yes,blue".
                    if (teMap.containsKey(cb.getId())) {
                        EditText et = teMap.get(cb.getId());
                        if (et.getText().toString().isEmpty())
                            return;
                        if (!textAnswerList.isEmpty()) {
                            textAnswerList += ",";
                        }
                        textAnswerList += et.getText().toString();
                    }
                    if (voteIdList.isEmpty())
                        voteIdList = String.valueOf(cb.getId());
                    else
                        voteIdList += "," + String.valueOf(cb.getId());
                }
            }
            for (RadioButton rb : rbList) {
                if (rb.isChecked()) {
                    isVoteExists = true;
                    voteIdList = String.valueOf(rb.getId());
                    break;
                }
            }
        } else {
//            single or multi vote
            if (newsItem.quest.multi == 0) {
                for (RadioButton rb : rbList) {
                    if (rb.isChecked()) {
                        isVoteExists = true;
                        voteIdList = String.valueOf(rb.getId());
                        break;
                    }
                }
            } else {
                // Multiple choice: every checked box adds its id, and no text answers are sent.
                for (CheckBox cb : cbList) {
                    if (cb.isChecked()) {
                        if (voteIdList.isEmpty())
                            voteIdList = String.valueOf(cb.getId());
                        else
                            voteIdList += "," + cb.getId();
                        isVoteExists = true;
                    }
                }
            }
        }

        // When nothing is checked, nothing is sent and only a log line records it.
        if (!isVoteExists) {
            Log.i("islog","vote not found");
            return;
        }

        // The request carries the question id, the answer ids, the text answers and the path
        // "sendVote/".
        SendVoteRequest_JSON sendVoteJson = new SendVoteRequest_JSON(newsItem.quest.id, voteIdList, textAnswerList, "sendVote/",
                response -> {
                    Log.d("VOTE", "sendMsg response: " + response);
                    // The reply can come after the fragment is detached. getContext is then null
                    // and requireContext would throw, so the reply is dropped.
                    if (getContext() == null) return;
                    ResultObject ro = (new Gson()).fromJson(response.toString(), ResultObject.class);
                    // Any success value other than 1 is shown as an error.
                    if (ro.success == 1) {
                        Toast.makeText(requireContext(), "Спасибо, ваш голос учтён!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(requireContext(), "Ошибка", Toast.LENGTH_LONG).show();
                    }
                }, error -> {
                    Log.d("VOTE", "sendMsg request failed");
                    if (getContext() != null)
                        Toast.makeText(requireContext(), "Ошибка", Toast.LENGTH_LONG).show();
                });
        // The shared queue is built from the application context, so it holds no reference to this
        // fragment.
        NetRequestQueue.Companion.getInstance(requireContext().getApplicationContext()).addRequest(sendVoteJson);
    }

    /**
     * Opens the url in whatever app handles ACTION_VIEW for it. When none does, startActivity
     * throws ActivityNotFoundException and a toast reports it instead.
     */
    private void openContactUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            final String toastMessage = getResources().getString(R.string.toast_message_no_webbrowser);
            Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_LONG).show();
            e.printStackTrace();
            Log.i("islog","error: " + e.getMessage());
        }
    }

    /**
     * The old dynamic views are removed first, so a second delivery does not stack a new set of
     * answers and links on top of the old one.
     */
    private void setNewsItem(NewsItem newsItem2) {
        Log.i(TAG, "setNewsItem " + newsItem2.name);
        for (CheckBox cb : cbList) layoutVote.removeView(cb);
        for (EditText et : teMap.values()) layoutVote.removeView(et);
        for (View v : linkViews) layoutLinks.removeView(v);
        cbList.clear();
        teMap.clear();
        rbList.clear();
        linkViews.clear();
        rbGroup.removeAllViews();
        // The group must leave its parent before it is added again below, because a view can have
        // only one parent and addView would throw.
        layoutVote.removeView(rbGroup);
        newsItem = newsItem2;
        textName.setText(newsItem.name);
        textShort.setText(newsItem.shortText);
        textDesc.setText(newsItem.fullText);
        textDesc.setTextIsSelectable(true);
        // Web, email and phone text in the description becomes links. The movement method makes
        // those links react to taps while the text stays selectable.
        Linkify.addLinks(textDesc, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        textDesc.setMovementMethod(LinkMovementMethod.getInstance());
        Log.i("islog","image url = " + newsItem.image);
        // An empty image name skips the load, and the image view keeps the bitmap it already
        // showed.
        if (newsItem.image.length() > 0) {
            Log.i("islog","task image url = " + AppData.shared.getImageUrl(newsItem.image));
            viewModel.loadImage(AppData.shared.getImageUrl(newsItem.image));
        }
        if (!newsItem.contactText.isEmpty()) {
            btnContact.setVisibility(View.VISIBLE);
            btnContact.setText(newsItem.contactText);
            contactUrl = newsItem.contact;
        }
        else
            btnContact.setVisibility(View.GONE);

        Log.i("islog3","newsItem.quest is " + newsItem.quest);
        // With no question the whole vote section is hidden. The vote button itself is made
        // visible only in this branch.
        if (newsItem.quest != null) {
            layoutVote.setVisibility(View.VISIBLE);
            btnVote.setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.textView_voteName)).setText(newsItem.quest.name);
            ((TextView) root.findViewById(R.id.textView_voteText)).setText(newsItem.quest.text);
            // Mixed question: answers marked multi become checkboxes, each optionally followed by
            // a text field. The rest become radios in one group, which is placed after all the
            // boxes whatever the answer order.
            if (newsItem.quest.isMixed()) {
                for (QuestionItem item : newsItem.quest.items) {
                    if (item.isMulti()) {
                        CheckBox cb = new CheckBox(getActivity());
                        cb.setText(item.answer + "\n" + item.text);
                        // The view id is the answer id, which is what sendVote sends.
                        cb.setId(item.id);
                        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // Checking a box clears the radio group. The clear reports the
                                // unchecked radio and then -1, which the group listener ignores,
                                // so this box stays checked.
                                if (b) {
                                    if (!(rbGroup.getCheckedRadioButtonId() == -1)) {
                                        rbGroup.clearCheck();
                                    }
                                }
                            }
                        });
                        // If the vote button sits in this layout, each view goes in at the
                        // button's current index and pushes the button down. With the button at
                        // index 2, the first box lands at 2 and the button moves to 3, so the
                        // answers keep their order above it.
                        layoutVote.addView(cb, layoutVote.indexOfChild(btnVote));
                        cbList.add(cb);
                        if (item.needText == 1) {
                            // The text field goes right after its box and is keyed by the same
                            // answer id.
                            teMap.put(item.id, new EditText(getActivity()));
                            layoutVote.addView(teMap.get(item.id), layoutVote.indexOfChild(btnVote));
                        }
                    } else {
                        RadioButton rb = new RadioButton(getActivity());
                        rb.setText(item.answer + "\n" + item.text);
                        rb.setId(item.id);
                        rbGroup.addView(rb);
                        rbList.add(rb);
                    }
                }
                layoutVote.addView(rbGroup, layoutVote.indexOfChild(btnVote));
                rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // Checking a radio unchecks every box, and those boxes' listeners see
                        // false and do nothing. The isChecked test skips the report made while a
                        // radio is being cleared.
                        if (!(i == -1) && ((RadioButton) radioGroup.findViewById(i)).isChecked()) {
                            for (CheckBox cb : cbList) {
                                cb.setChecked(false);
                            }
                        }
                    }
                });
            } else if (newsItem.quest.multi != 0) {
                for (QuestionItem item : newsItem.quest.items) {
                    Log.i("islog3","add quest " + item.text);
                    CheckBox cb = new CheckBox(getActivity());
                    cb.setText(item.answer + "\n" + item.text);
                    cb.setId(item.id);
                    layoutVote.addView(cb, layoutVote.indexOfChild(btnVote));
                    cbList.add(cb);
                }
            } else {
                // Single choice: radios only, held in the group so that one can be checked.
                for (QuestionItem item : newsItem.quest.items) {
                    RadioButton rb = new RadioButton(getActivity());
                    rb.setText(item.answer + "\n" + item.text);
                    rb.setId(item.id);
                    rbGroup.addView(rb);
                    rbList.add(rb);
                }
                layoutVote.addView(rbGroup, layoutVote.indexOfChild(btnVote));
            }
        }
    else
        layoutVote.setVisibility(View.GONE);

        // Link rows are added last, after the old rows were removed at the top.
        loadLinks(newsItem.links);
    }
}
