/*
 * Shows a two-column grid of games loaded as JSON over HTTP, and opens one of two web view
 * activities when a card is tapped. onCreateView builds the grid and adapter, turns the spinner on
 * and calls requestGameList, which the swipe gesture and the retry card also call. requestGameList
 * checks connectivity, then queues a Volley GET; the success listener rebuilds cat_data and
 * notifies the adapter, and the failure paths show the error view instead. cat_data is the one
 * list shared by the span lookup, the adapter's count and its binding, so it must only change on
 * the main thread and be followed by a notify.
 */
package com.caltevio.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.caltevio.ads_and_utils.ApplicationClass;
import com.caltevio.models.category_data;
import com.caltevio.mplguide.Webview_horizontal;
import com.caltevio.mplguide.Webviewptrait;
import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class gamefragment extends Fragment {

    /**
     * Reads cat_data from the enclosing fragment rather than holding its own copy, so every change
     * to that list needs a notify on this adapter.
     */
    category_adpter adpter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView error_text;
    CardView retry;
    private LinearLayout error_view;

    public gamefragment() {
    }

    /**
     * Cleared and refilled in place on each parsed response, so the adapter and span lookup keep
     * the same reference for the fragment's lifetime.
     */
    List<category_data> cat_data = new ArrayList<>();

    /**
     * Binding indexes this array by position modulo its length (32, a whole number of cycles), so
     * a list of any length gets a background. The bg4, bg5, bg5, bg4 cycle in two columns gives a
     * checkerboard: row 0 is bg4|bg5, row 1 is bg5|bg4. That only holds while no full-width item
     * shifts the columns.
     */
    int[] drwable = new int[]{
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg5,
            R.drawable.bg4,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg5,
            R.drawable.bg4,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg5,
            R.drawable.bg4,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg5,
            R.drawable.bg4,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg5,
            R.drawable.bg4,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg5,
            R.drawable.bg4,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg5,
            R.drawable.bg4,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg5,
            R.drawable.bg4
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        error_text = view.findViewById(R.id.error_text);
        error_view = view.findViewById(R.id.error_view);
        retry = view.findViewById(R.id.retry);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Gives both columns to any item whose id equals "ads" in any letter case, and one column
        // to the rest. For [a, ads, b], a sits alone in row 0 because ads needs two spans and
        // moves to row 1, and b starts row 2.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Looks up cat_data by position, so this must stay in step with the adapter's
                // count, which also comes from cat_data.size().
                if (cat_data.get(position).getId().equalsIgnoreCase("ads")) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        adpter = new category_adpter();
        recyclerView.setAdapter(adpter);

        // The first load does not come from a swipe, so the spinner is started by hand; each
        // outcome of requestGameList turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        requestGameList();
        // Each pull or retry tap queues a fresh request, and each response clears and refills the
        // same list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGameList();
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGameList();
            }
        });
        return view;
    }

    /**
     * Picks between a network request and an immediate offline message, and ends every path by
     * stopping the spinner.
     */
    private void requestGameList() {
        if (isNetworkAvailable()) {
            // Volley calls both listeners on the main thread, which is why they touch views and
            // the adapter directly.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://gamelist.example/folder/mpl/mpl_games.json", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A body that is not a JSON object, or has no "Game_List" array, throws
                        // here before the clear, so the previous list stays on screen.
                        JSONObject json = new JSONObject(response);
                        JSONArray jsonArray = json.getJSONArray("Game_List");
                        // Items are added one by one after this clear, so if a later item lacks a
                        // key the entries parsed before it are the ones that get shown.
                        cat_data.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString throws JSONException when a key is missing, which ends the
                            // loop and skips the notify below; the catch notifies and ends the
                            // spinner.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            category_data category_data1 = new category_data();
                            category_data1.setId(jsonObject.getString("id"));
                            category_data1.setCat_name(jsonObject.getString("name"));
                            category_data1.setLink(jsonObject.getString("link"));
                            // "bg" and "link" are passed as extras when the card is tapped; "type"
                            // and "player" pick the activity and the tag shown on the card.
                            category_data1.setBg(jsonObject.getString("bg"));
                            category_data1.setCat_image(jsonObject.getString("image"));
                            category_data1.setCat_tag(jsonObject.getString("type"));
                            category_data1.setPlayer(jsonObject.getString("player"));
                            cat_data.add(category_data1);
                        }
                        adpter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                        // Only a fully parsed list hides the error view; the JSON failure path
                        // leaves it as it was, so an error shown by an earlier attempt can stay
                        // visible.
                        error_view.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adpter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An HTTP or transport failure keeps whatever list is already shown and places
                    // the generic error message over it.
                    swipeRefreshLayout.setRefreshing(false);
                    error_text.setText(getContext().getResources().getString(R.string.somthing_wrong));
                    error_view.setVisibility(View.VISIBLE);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return new HashMap<>();
                }
            };
            // Sent through the request queue held by the ApplicationClass singleton, not a queue
            // owned by this fragment.
            ApplicationClass.getInstance().addToRequestQueue(stringRequest);
        } else {
            // With no connection nothing is queued; the spinner stops and the error view shows the
            // connectivity message.
            swipeRefreshLayout.setRefreshing(false);
            error_text.setText(getContext().getResources().getString(R.string.check_internet));
            error_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * means offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private  void blink(final LinearLayout tv) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tv.getVisibility() == View.VISIBLE) {
                            tv.setVisibility(View.INVISIBLE);
                        } else {
                            tv.setVisibility(View.VISIBLE);
                        }
                        blink(tv);
                    }
                });
            }
        }).start();
    }

    /**
     * Binds each category_data to a card: image, name, a player tag, a press animation and a tap
     * that opens a web view.
     */
    class category_adpter extends RecyclerView.Adapter<category_adpter.View_holder> {

        @NonNull
        @Override
        public category_adpter.View_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every item uses the same layout; full-width "ads" rows differ only by their span,
            // not by their view type.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cat_itemview, parent, false);
            return new category_adpter.View_holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final category_adpter.View_holder holder, final int position) {
            holder.main_card.setVisibility(View.VISIBLE);
            // Position wraps around the background array, so the item count is not bounded by its
            // length.
            holder.main_card.setBackgroundResource(drwable[position % drwable.length]);
            // Glide loads the image URL into the thumbnail and shows the placeholder drawable
            // until it arrives.
            Glide.with(getContext()).load(cat_data.get(position).getCat_image()).placeholder(R.drawable.placeholder).into(holder.video_thumb);
            holder.title.setText(cat_data.get(position).getCat_name());
            // Selecting the title is what lets a marquee-style TextView scroll its text.
            holder.title.setSelected(true);
            // "1" in any letter case shows tag1 and anything else shows tag2. Both tags are set on
            // each bind so a recycled holder does not keep the previous item's tag.
            if (cat_data.get(position).getPlayer().equalsIgnoreCase("1")) {
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.GONE);
            }else {
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag1.setVisibility(View.GONE);
            }
            // Shrinks the card to 92% on press and restores full size on release or on any other
            // action that is not a move, such as a cancel. Returning false leaves the event
            // unconsumed, so the click listener below still fires.
            holder.main_card.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
                            holder.main_card.clearAnimation();
                            holder.main_card.animate().scaleX(0.92f).setDuration(50).start();
                            holder.main_card.animate().scaleY(0.92f).setDuration(50).start();
                        } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                            holder.main_card.clearAnimation();
                            holder.main_card.animate().scaleX(1f).setDuration(50).start();
                            holder.main_card.animate().scaleY(1f).setDuration(50).start();
                        } else if (MotionEvent.ACTION_MOVE != motionEvent.getAction()) {
                            holder.main_card.clearAnimation();
                            holder.main_card.animate().scaleX(1.0f).setDuration(50).start();
                            holder.main_card.animate().scaleY(1.0f).setDuration(50).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
            // Uses the position captured at bind time. A cat_tag of "1" opens Webviewptrait and
            // anything else opens Webview_horizontal; both get the link and background as extras.
            holder.main_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cat_data.get(position).getCat_tag().equalsIgnoreCase("1")){
                        Intent intent = new Intent(getContext(), Webviewptrait.class);
                        intent.putExtra("game_url", cat_data.get(position).getLink());
                        intent.putExtra("bg_color", cat_data.get(position).getBg());
                        // The intent is handed to ApplicationClass.showad_foursfully with the
                        // context rather than started here.
                        ApplicationClass.showad_foursfully(getContext(), intent);
                    }else {
                        Intent intent = new Intent(getContext(), Webview_horizontal.class);
                        intent.putExtra("game_url", cat_data.get(position).getLink());
                        intent.putExtra("bg_color", cat_data.get(position).getBg());
                        ApplicationClass.showad_foursfully(getContext(), intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return cat_data.size();
        }

        /**
         * Caches the card's child views once per holder so binding does not repeat findViewById.
         */
        public class View_holder extends RecyclerView.ViewHolder {
            ImageView video_thumb;
            TextView title;
            TextView tag1;
            TextView tag2;
            LinearLayout main_card;
            RelativeLayout rel;

            public View_holder(@NonNull View itemView) {
                super(itemView);
                video_thumb = itemView.findViewById(R.id.video_thumb);
                title = itemView.findViewById(R.id.title);
                main_card = itemView.findViewById(R.id.main_card);
                rel = itemView.findViewById(R.id.rel);
                tag1 = itemView.findViewById(R.id.tag1);
                tag2 = itemView.findViewById(R.id.tag2);
            }
        }
    }
}
