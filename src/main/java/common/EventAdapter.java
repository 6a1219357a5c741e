/*
 * Binds a list of events to RecyclerView rows. Each holder's view is inflated once and given a
 * click listener that starts ZoomActivity with the event's id as an extra. On bind, the row shows
 * the name and a year-month-day string. The adapter keeps the list it was given rather than a
 * copy, so changes to that list appear after a notify call.
 */
package common;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelio.android.activity.ZoomActivity;
import com.norbelio.android.db.Events;
import com.specialdaysprotool.android.R;

import java.util.List;

/**
 * The main screen's list: one row per event with its name and date. A tap opens the event in
 * ZoomActivity.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    private final List<Events> events;

    public EventAdapter(List<Events> events) {
        this.events = events;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured when the holder is made,
                // because holders are recycled across positions.
                Events event = events.get(holder.getAdapterPosition());
                Intent intent = new Intent(v.getContext(), ZoomActivity.class);
                intent.putExtra(ZoomActivity.EVENTS_ID, event.getId());
                v.getContext().startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Events event = events.get(position);
        holder.nameView.setText(event.getEventsname());
        // Fields are joined without padding, so month 3 and day 5 show as -3-5 after the year.
        holder.dateView.setText(event.getYear() + "-" + event.getMonth() + "-" + event.getDay());
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;

        ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.event_name);
            dateView = (TextView) view.findViewById(R.id.event_date);
        }
    }
}
