/*
 * Duplicate finder. A recursive scan of external storage runs on the scan thread, and
 * findDuplicates groups its results by size and then by MD5 digest on that same thread. Only the
 * result is posted to the main thread, where it fills groups and refresh flattens them into rows.
 * Rows mix group headers, which are the List itself, and file rows, which are the File. Taps
 * toggle files in selected, and the delete button removes the selected files from disk and from
 * their groups.
 */
package com.dornelia.now.cleanr.fun.repeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dhl.filescanner.FileScanner;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.databinding.DuplicateItemBinding;
import com.dornelia.now.cleanr.databinding.DuplicateListItemBinding;
import com.dornelia.now.cleanr.databinding.EmptyLayoutBinding;
import com.dornelia.now.cleanr.fun.scan.CoreScanFileManager;
import com.dornelia.now.cleanr.fun.scan.ScanCallBack;
import com.dornelia.now.cleanr.util.FileUtil;
import com.dornelia.now.cleanr.util.thread.HandlerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds files of equal size and equal content digest in external storage and deletes the copies
 * the user selects. A group is a List of its files; a file row is the File itself.
 */
public class DuplicateFileActivity extends AppCompatActivity {

    /**
     * Each inner list holds two or more files with the same size and digest; this list is changed
     * only on the main thread.
     */
    private final List<List<File>> groups = new ArrayList<>();
    /**
     * Flattened view of groups, rebuilt by refresh: a header List followed by its Files.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Selected files across all groups; a header counts as selected only when it contains every
     * file of its group.
     */
    private final Set<File> selected = new HashSet<>();
    private final RowAdapter adapter = new RowAdapter();

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DuplicateFileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_file);
        RecyclerView recycler = findViewById(R.id.recycler_duplicate);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        findViewById(R.id.bt_delete).setOnClickListener(v -> deleteSelected());
        String[] root = {Environment.getExternalStorageDirectory().getAbsolutePath()};
        CoreScanFileManager.getInstance().startScanForResult(root, new String[0], true, new ScanCallBack() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinish(List<FileScanner.FindItem> files, boolean canceled) {
                // Hashing reads whole files, so it stays on the scan thread, and only the list
                // change and the refresh are posted to the main thread that owns the adapter.
                List<List<File>> found = findDuplicates(files);
                HandlerManager.mainRun(() -> {
                    groups.addAll(found);
                    refresh();
                });
            }
        });
    }

    /** Groups files by size, then each size group by content digest; groups of one are dropped. */
    static List<List<File>> findDuplicates(List<FileScanner.FindItem> files) {
        Map<Long, List<File>> bySize = new LinkedHashMap<>();
        for (FileScanner.FindItem item : files) {
            // Zero-size files are skipped, since all empty files would otherwise match one
            // another.
            if (item.size > 0) {
                bySize.computeIfAbsent(item.size, k -> new ArrayList<>()).add(new File(item.path));
            }
        }
        List<List<File>> result = new ArrayList<>();
        for (List<File> sameSize : bySize.values()) {
            // A size shared by no other file cannot have a duplicate, so its file is never read.
            if (sameSize.size() < 2) {
                continue;
            }
            Map<String, List<File>> byDigest = new LinkedHashMap<>();
            for (File file : sameSize) {
                String digest = digest(file);
                // A file that can't be read is left out of its size group instead of failing the
                // whole scan.
                if (digest != null) {
                    byDigest.computeIfAbsent(digest, k -> new ArrayList<>()).add(file);
                }
            }
            // Example: files A, B and C are 10 bytes and D is 5 bytes; D is dropped by size, and
            // if A and C share a digest but B does not, only [A, C] is kept.
            for (List<File> same : byDigest.values()) {
                if (same.size() > 1) {
                    result.add(same);
                }
            }
        }
        return result;
    }

    private static String digest(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md.update(buffer, 0, n);
            }
            // Signum 1 keeps the number positive. Leading zero digits are dropped the same way for
            // every file, so equal contents still give equal strings.
            return new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
            return null;
        }
    }

    private void deleteSelected() {
        for (List<File> group : groups) {
            // A file leaves its group only when it is selected and its delete succeeded, so a
            // failed delete keeps it listed.
            group.removeIf(file -> selected.contains(file) && FileUtil.deleteFileSafely(file));
        }
        // A group left with fewer than two files no longer holds a duplicate; e.g. three copies
        // with two deleted leaves one, and the group is dropped.
        groups.removeIf(group -> group.size() < 2);
        // The whole selection is cleared, including files whose delete failed.
        selected.clear();
        refresh();
    }

    private void refresh() {
        rows.clear();
        for (List<File> group : groups) {
            // Adding the group itself makes the header row, and getItemViewType tells it apart
            // from the File rows by type.
            rows.add(group);
            rows.addAll(group);
        }
        adapter.notifyDataSetChanged();
        // Once no groups remain, the content frame's views are replaced by the empty layout.
        if (groups.isEmpty()) {
            FrameLayout content = findViewById(R.id.content);
            content.removeAllViews();
            EmptyLayoutBinding.inflate(getLayoutInflater(), content, true);
        }
    }

    private void toggle(List<File> files) {
        // A fully selected set is deselected; otherwise the missing files are added, so a partly
        // selected group becomes fully selected.
        if (selected.containsAll(files)) {
            selected.removeAll(files);
        } else {
            selected.addAll(files);
        }
        adapter.notifyDataSetChanged();
    }

    private class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ViewBinding binding;

            Holder(ViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // 1 marks a file row and 0 a group header; onCreateViewHolder picks the binding by
            // this value.
            return rows.get(position) instanceof File ? 1 : 0;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(viewType == 1
                    ? DuplicateItemBinding.inflate(getLayoutInflater(), parent, false)
                    : DuplicateListItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Object row = rows.get(position);
            // A file row toggles that file, a group row all the group's files.
            List<File> files = row instanceof File ? Collections.singletonList((File) row) : (List<File>) row;
            // A header shows its first file's name, size and date, and the files of a group share
            // the same size.
            File file = files.get(0);
            String[] size = FileUtil.getFileSize(file.length());
            if (holder.binding instanceof DuplicateItemBinding) {
                DuplicateItemBinding item = (DuplicateItemBinding) holder.binding;
                item.fileName.setText(file.getPath());
                item.fileSize.setText(size[0] + size[1]);
            } else {
                DuplicateListItemBinding item = (DuplicateListItemBinding) holder.binding;
                item.fileName.setText(file.getName());
                item.fileNum.setText(getString(R.string.str_duplicate_num, files.size()));
                item.fileSize.setText(size[0] + size[1]);
                item.fileDate.setText(FileUtil.getLastModifiedData(file));
            }
            // For a header the mark is on only when every file of the group is selected.
            holder.itemView.findViewById(R.id.iv_chose).setSelected(selected.containsAll(files));
            // The listener is set again on each bind, so it always captures the files of the
            // current row.
            holder.itemView.findViewById(R.id.chose_layout).setOnClickListener(v -> toggle(files));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
