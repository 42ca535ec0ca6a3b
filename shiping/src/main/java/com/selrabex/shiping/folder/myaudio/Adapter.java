/*
 * RecyclerView adapter for a list of audio files. Each row shows the file name, a duration text
 * and a play toggle, and all rows share one MediaPlayer. Two maps hold row state: play is keyed by
 * file path and decides which row shows the pause icon, and map is keyed by adapter position and
 * holds selection. The owning screen calls setList, then setShowSelected, selectAll, getSelect and
 * removeSelect, and calls onDestroy last to free the player.
 */
package com.selrabex.shiping.folder.myaudio;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.R;
import com.selrabex.shiping.xiaogongju.audiomix.AudioData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter extends RecyclerView.Adapter<Adapter.VH> {

    /**
     * Playback starts in the onPrepared callback, because rows prepare with prepareAsync.
     */
    MediaPlayer player;

    private List<AudioData> list;

    /**
     * A missing entry counts as not playing; after each play click at most one path maps to true.
     */
    Map<String, Boolean> play;

    public Adapter() {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });

        play = new HashMap<>();
    }

    public List<AudioData> getList() {
        return list;
    }

    public void setList(List<AudioData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * When false, the selection marks are hidden and row clicks do not toggle selection.
     */
    boolean isSelect;

    /**
     * A missing entry counts as not selected.
     */
    Map<Integer, Boolean> map = new HashMap<>();

    public void selectAll() {
        // Reads list.size(), so setList must have been called first.
        for (int i = 0; i < list.size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
    }

    public List<AudioData> getSelect() {
        List<AudioData> list = new ArrayList<>();
        // Items come out in the map's key iteration order, and entries set to false are skipped.
        for (Integer i : map.keySet()) {
            Boolean b = map.get(i);
            if (b) {
                list.add(this.list.get(i));
            }
        }
        return list;
    }

    public void removeSelect(List<AudioData> selected) {
        for (AudioData data : selected) {
            list.remove(data);
        }
        // selection is keyed by position, which no longer matches after removal
        map.clear();
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_audio, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        AudioData data = list.get(position);
        File file = new File(data.getPath());
        holder.name.setText(file.getName());
        holder.time.setText(data.getTime());
        Boolean b = play.get(data.getPath());
        if (b != null && b) {
            holder.play.setImageResource(R.mipmap.aazantin);
        } else {
            holder.play.setImageResource(R.mipmap.aabof);
        }
        if (isSelect) {
            // A position with no entry shows as unselected.
            boolean select = map.get(position) == null ? false : map.get(position);
            if (select) {
                holder.selected.setBackground(null);
                holder.selected.setImageResource(R.mipmap.aaxz);
            } else {
                holder.selected.setBackgroundResource(R.drawable.unselected2);
                holder.selected.setImageResource(0);
            }
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }

        // position is captured at bind time; notifyDataSetChanged rebinds every row, so the
        // handlers get fresh positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {
                    Boolean b = map.get(position);
                    boolean b2 = b == null ? false : b;
                    // Toggles this row; tapping it twice puts it back to unselected.
                    map.put(position, !b2);
                    notifyDataSetChanged();
                }
            }
        });
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {
                    return;
                }
                // Three cases. If this row is already playing, a tap stops it. If another row is
                // playing, the player is reset and switched to this path. If nothing is playing,
                // this path starts.
                if (player.isPlaying()) {
                    Boolean b = play.get(data.getPath());
                    if (b != null && b) {
                        play.put(data.getPath(), false);
                        player.stop();
                        holder.play.setImageResource(R.mipmap.aabof);
                    } else {
                        play.put(data.getPath(), true);
                        try {
                            player.reset();
                            player.setDataSource(data.getPath());
                            player.prepareAsync();
                            // The pause icon is shown right away, before preparation finishes.
                            holder.play.setImageResource(R.mipmap.aazantin);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If the source cannot be set, the row goes back to the play icon on
                            // the next rebind.
                            play.put(data.getPath(), false);
                        }
                    }
                } else {
                    play.put(data.getPath(), true);
                    try {
                        player.reset();
                        player.setDataSource(data.getPath());
                        player.prepareAsync();
                        holder.play.setImageResource(R.mipmap.aazantin);
                    } catch (IOException e) {
                        e.printStackTrace();
                        play.put(data.getPath(), false);
                    }
                }

                // Example: A is playing and B is tapped. B is set to true here, A is set to false,
                // and the rebind shows the pause icon on B only.
                for (String s : play.keySet()) {
                    if (!s.equals(data.getPath())) {
                        play.put(s, false);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    public void add(AudioData data) {
        // Reads list directly, so it needs setList to have been called first.
        list.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    class VH extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView play;
        ImageView selected;

        public VH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            play = itemView.findViewById(R.id.play);
            selected = itemView.findViewById(R.id.selected);
        }
    }

    public void setShowSelected(boolean b) {
        this.isSelect = b;
        if (!b) {
            // Leaving selection mode forgets every mark, so re-entering starts with nothing
            // selected.
            map.clear();
        }
        notifyDataSetChanged();
    }

    public void onDestroy() {
        // A playing player is stopped first; the player is released either way.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }
}
