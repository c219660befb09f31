/*
 * Shows troubleshooting steps in a RecyclerView, one inflated action row per step. Each row's
 * binding receives the step holder as its item and the shared listener as its handler, so button
 * clicks go to the listener rather than being handled here. setSteps can swap the list at runtime.
 */
package app.troubleshooting;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActionRowBinding;

import java.util.List;

public final class StepAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements must all be TroubleshootingStepHolder instances; bindStep casts each
     * one and would throw ClassCastException otherwise.
     */
    private List steps;
    private final StepListener stepListener;

    public StepAdapter(List steps, StepListener stepListener) {
        super();
        Intrinsics.checkNotNullParameter(steps, "steps");
        Intrinsics.checkNotNullParameter(stepListener, "stepListener");

        this.steps = steps;
        this.stepListener = stepListener;
    }

    @Override
    public int getItemCount() {
        return this.steps.size();
    }

    @Override
    public StepAdapter.StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses the same layout, so viewType is ignored; the row is not attached to
        // parent here because RecyclerView attaches it itself.
        ActionRowBinding binding = ActionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
        return new StepViewHolder(binding);
    }

    public void bindStep(StepAdapter.StepViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((TroubleshootingStepHolder)this.steps.get(position), this.stepListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only StepViewHolder instances.
        bindStep((StepAdapter.StepViewHolder) holder, position);
    }

    public final void setSteps(List steps) {
        Intrinsics.checkNotNullParameter(steps, "steps");
        // Replaces the list reference without copying it, then requests a full rebind of every
        // visible row because no finer change information is given.
        this.steps = steps;
        this.notifyDataSetChanged();
    }

    public final class StepViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private final ActionRowBinding binding;

        public StepViewHolder(ActionRowBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(TroubleshootingStepHolder stepHolder, StepListener listener) {
            Intrinsics.checkNotNullParameter(stepHolder, "stepHolder");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding.setItem(stepHolder);
            this.binding.setHandler(listener);
        }
    }
}
