package com.dornelia.now.cleanr.fun.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.fun.app.adapter.AllDeleteAdapter;

/**
 * Tab listing the installed user apps; tapping one starts the system uninstall for its package.
 */
public class UninstallFragment extends Fragment {

    private final AllDeleteAdapter adapter = new AllDeleteAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> startActivity(new Intent(Intent.ACTION_DELETE,
                Uri.parse("package:" + adapter.getData().get(position).getPkg()))));
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so an app removed by the system uninstall leaves the list.
        PreloadApkFileManager.getInstance().preloadApkList(requireContext(),
                () -> adapter.setList(PreloadApkFileManager.getInstance().getPackageInfoFormMemoryCache()));
    }
}
