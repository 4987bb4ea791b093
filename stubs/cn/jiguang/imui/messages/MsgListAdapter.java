// Stand-in for Aurora IMUI (cn.jiguang.imui, not served): adapter of MessageList; item 0 is the newest message.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    /** Which views show which message types; this stand-in has one built-in bubble for all. */
    public static class HoldersConfig {
    }

    private final String senderId;
    private final HoldersConfig holdersConfig;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> statusViewClickListener;

    public MsgListAdapter(String senderId, HoldersConfig holdersConfig, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holdersConfig = holdersConfig;
        this.imageLoader = imageLoader;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        msgClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        statusViewClickListener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Adds the newest message at position 0; null is not shown. */
    public void addToStart(MESSAGE message, boolean scroll) {
        if (message == null) return;
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** Adds older messages, given oldest first, behind the ones shown; null entries are not shown. */
    public void addToEndChronologically(List<MESSAGE> messages) {
        if (messages == null) return;
        int start = items.size();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i) != null) items.add(messages.get(i));
        }
        notifyItemRangeInserted(start, items.size() - start);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static boolean isSend(int type) {
        return type == IMessage.MessageType.SEND_TEXT.ordinal() || type == IMessage.MessageType.SEND_IMAGE.ordinal()
                || type == IMessage.MessageType.SEND_VOICE.ordinal() || type == IMessage.MessageType.SEND_VIDEO.ordinal();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        int type = message.getType();
        boolean send = isSend(type);
        holder.row.setGravity(send ? Gravity.END : Gravity.START);
        holder.row.removeAllViews();
        if (send) {
            holder.row.addView(holder.status);
            holder.row.addView(holder.bubble);
            holder.row.addView(holder.avatar);
        } else {
            holder.row.addView(holder.avatar);
            holder.row.addView(holder.bubble);
            holder.row.addView(holder.status);
        }
        holder.time.setText(message.getTimeString());
        holder.time.setVisibility(message.getTimeString() == null ? View.GONE : View.VISIBLE);

        IUser user = message.getFromUser();
        if (user != null && user.getAvatarFilePath() != null) {
            imageLoader.loadAvatarImage(holder.avatar, user.getAvatarFilePath());
        } else {
            holder.avatar.setImageDrawable(null);
        }

        holder.text.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        if (type == IMessage.MessageType.SEND_IMAGE.ordinal() || type == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
            holder.image.setVisibility(View.VISIBLE);
            imageLoader.loadImage(holder.image, message.getMediaFilePath() != null ? message.getMediaFilePath() : message.getText());
        } else if (type == IMessage.MessageType.SEND_VIDEO.ordinal() || type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
            holder.image.setVisibility(View.VISIBLE);
            imageLoader.loadVideo(holder.image, message.getMediaFilePath() != null ? message.getMediaFilePath() : message.getText());
        } else if (type == IMessage.MessageType.SEND_VOICE.ordinal() || type == IMessage.MessageType.RECEIVE_VOICE.ordinal()) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText("\uD83D\uDD0A");
        } else {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(message.getText());
        }

        IMessage.MessageStatus status = message.getMessageStatus();
        holder.status.setVisibility(status == IMessage.MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
        holder.status.setText(status == IMessage.MessageStatus.SEND_FAILED ? "!" : "");
        holder.status.setOnClickListener(v -> {
            if (statusViewClickListener != null) statusViewClickListener.onStatusViewClick(message);
        });
        holder.bubble.setOnClickListener(v -> {
            if (msgClickListener != null) msgClickListener.onMessageClick(message);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final LinearLayout row;
        final ImageView avatar;
        final LinearLayout bubble;
        final TextView text;
        final ImageView image;
        final TextView status;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            int pad = dp(context, 8);
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(pad, pad / 2, pad, pad / 2);
            time = new TextView(context);
            time.setGravity(Gravity.CENTER_HORIZONTAL);
            time.setTextColor(Color.GRAY);
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
            bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(pad, pad, pad, pad);
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bubbleParams.setMargins(pad, 0, pad, 0);
            bubble.setLayoutParams(bubbleParams);
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(Color.BLACK);
            bubble.addView(text);
            image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bubble.addView(image);
            status = new TextView(context);
            status.setTextColor(Color.RED);
            status.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private static int dp(Context context, int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density);
        }
    }
}
