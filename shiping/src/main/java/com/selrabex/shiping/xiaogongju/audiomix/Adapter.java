/*
 * RecyclerView adapter that lists audio clips, each row with a play/pause button and a delete
 * button. All rows share one MediaPlayer. The play map, keyed by file path, records which clip is
 * marked as playing. A play tap updates that map, clears the flag on every other path, and rebinds
 * all rows so each icon is chosen from the map in onBindViewHolder. The owning activity adds clips
 * with add, reads them with getList, and must call onDestroy to release the player.
 */
package com.selrabex.shiping.xiaogongju.audiomix;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter extends RecyclerView.Adapter<Adapter.VH> {
    /**
     * A single player for every row. Starting one clip therefore replaces whatever another row was
     * playing.
     */
    MediaPlayer player;
    private List<AudioData> list = new ArrayList<>();
    /**
     * Maps each path to whether it is marked playing. A path with no entry is treated as not
     * playing.
     */
    Map<String, Boolean> play;

    public Adapter() {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback begins only when asynchronous preparation completes. The click handlers
                // just call prepareAsync and rely on this listener.
                mediaPlayer.start();
            }
        });
        play = new HashMap<>();
    }

    /**
     * Returns the live list, not a copy, so callers see and can change exactly what the adapter
     * shows.
     */
    public List<AudioData> getList() {
        return list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_mix, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        AudioData audioData = list.get(position);
        File file = new File(audioData.getPath());
        // Only the file name is shown, not the full path.
        holder.name.setText(file.getName());
        holder.time.setText(audioData.getTime());

        Boolean aBoolean = play.get(audioData.getPath());
        // A null entry means the clip was never tapped, and it gets the play icon.
        if (aBoolean != null && aBoolean) {
            holder.play.setImageResource(R.mipmap.aazantin);
        } else {
            holder.play.setImageResource(R.mipmap.aabof);
        }

        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three cases. If the player is busy and this row is marked, playback
                // stops. If the player is busy with another row, it switches to this clip. If the
                // player is idle, it starts this clip. For example, with A playing, tapping B
                // marks B true, loads B, and the loop below sets A to false.
                if (player.isPlaying()) {
                    Boolean aBoolean = play.get(audioData.getPath());
                    if (aBoolean != null && aBoolean) {
                        play.put(audioData.getPath(), false);
                        player.stop();
                        holder.play.setImageResource(R.mipmap.aabof);
                    } else {
                        play.put(audioData.getPath(), true);
                        try {
                            // reset brings the player back to its idle state from stopped or
                            // started, so a new data source can be set.
                            player.reset();
                            player.setDataSource(audioData.getPath());
                            player.prepareAsync();
                            holder.play.setImageResource(R.mipmap.aazantin);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If loading fails, the flag is put back to false so the rebind shows
                            // the play icon again.
                            play.put(audioData.getPath(), false);
                        }
                    }
                } else {
                    play.put(audioData.getPath(), true);
                    try {
                        player.reset();
                        player.setDataSource(audioData.getPath());
                        player.prepareAsync();
                        holder.play.setImageResource(R.mipmap.aazantin);
                    } catch (IOException e) {
                        e.printStackTrace();
                        play.put(audioData.getPath(), false);
                    }
                }
                // Only values of existing keys are replaced here, which is not a structural
                // change, so iterating over keySet is not broken. Afterwards at most this one path
                // stays marked.
                for (String key :
                        play.keySet()) {
                    if (!key.equals(audioData.getPath())) {
                        play.put(key, false);
                    }
                }
                // Every row is rebound, not just this one, because other rows' icons may have just
                // been turned off.
                notifyDataSetChanged();
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is never left empty. With one row, the delete is refused with a toast.
                if (list.size() <= 1) {
                    Toast.makeText(view.getContext(), "无法进行删除，最好拥有一个音频", Toast.LENGTH_SHORT).show();
                    return;
                }

                // List.remove(Object) removes the first element equal to this clip.
                list.remove(audioData);

                Boolean aBoolean = play.get(audioData.getPath());
                if (aBoolean != null && aBoolean) {
                    // Only stopped: the shared player serves the other rows.
                    player.stop();
                }

                notifyDataSetChanged();

            }
        });
    }

    public void add(AudioData audioData) {
        // The appended row appears through a full rebind.
        list.add(audioData);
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

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four row views once per holder so onBindViewHolder does not look them up again.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        ImageView play;
        View del;

        public VH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            play = itemView.findViewById(R.id.play);
            del = itemView.findViewById(R.id.del);
        }
    }
}
