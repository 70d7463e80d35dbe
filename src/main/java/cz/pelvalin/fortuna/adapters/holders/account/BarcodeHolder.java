/*
 * Shows or hides the not-logged-in panel of a ticket view, which holds a CODE_128 barcode, a
 * snapshot text and a login button. bindLoginState is the entry point. It cancels the previous
 * barcode Job and removes any queued load before it decides what to show, so a new bind does not
 * inherit an old render. A non-null barcode is posted to the barcode view as a Runnable. When that
 * Runnable runs, loadBarcode asks BarcodeListener to draw the code and keeps the returned Job in
 * barcodeJob for the next bind to cancel. Texts come from TranslationsRepository keys.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.view.View;

import cz.pelvalin.fortuna.repository.TranslationsRepository;
import fortuna.core.barcode.data.BarcodeGenerator;

import melnotro.binding.BarcodeLayoutBinding;
import melnotro.binding.TicketBarcodeBinding;

import kotlinx.coroutines.Job;

public final class BarcodeHolder extends BindingHolder {
    /**
     * This is null until loadBarcode has run. It is replaced on each load and cancelled by the
     * next bindLoginState.
     */
    public Job barcodeJob;
    /**
     * The last Runnable posted to the barcode view, kept so the next bind can remove it if it has
     * not run yet.
     */
    private Runnable pendingBarcodeLoad;
    public final BarcodeListener listener;
    public final TicketBarcodeBinding binding;
    public final TranslationsRepository translations;

    public BarcodeHolder(TicketBarcodeBinding binding, TranslationsRepository translationsRepository, BarcodeListener barcodeListener) {
        super(binding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(barcodeListener, "listener");
        this.binding = binding;
        this.translations = translationsRepository;
        this.listener = barcodeListener;
    }

    /**
     * Static and given the holder, so the posted Runnable can call it. It runs later, from the
     * view's message queue, and not inside bindLoginState.
     */
    public static final void loadBarcode(BarcodeHolder barcodeHolder, String content) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(barcodeHolder, "this$0");
        BarcodeListener barcodeListener = barcodeHolder.listener;
        BarcodeLayoutBinding barcodeLayoutBinding = barcodeHolder.binding.content.barcodeLayout;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(barcodeLayoutBinding, "barcodeLayout");
        barcodeHolder.barcodeJob = barcodeListener.showBarcode(barcodeLayoutBinding, BarcodeGenerator.BarcodeFormat.CODE_128, content);
    }

    public static final void onLoginClicked(BarcodeHolder barcodeHolder, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(barcodeHolder, "this$0");
        barcodeHolder.listener.onLoginRequested();
    }

    public final void bindLoginState(boolean showNotLogged, final String barcode) {
        // A barcode still being rendered for a previous bind is cancelled first.
        Job job = this.barcodeJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // A load that an earlier bind posted but that has not run yet is dropped here, so it
        // cannot replace the barcode chosen by this call.
        this.binding.content.barcodeLayout.getRoot().removeCallbacks(this.pendingBarcodeLoad);
        this.pendingBarcodeLoad = null;
        View view = this.binding.content.rootLayout;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "notLoggedContainer");
        // When showNotLogged is false, the panel is hidden and nothing below runs, so the texts
        // and the click listener keep whatever an earlier bind set.
        view.setVisibility(showNotLogged ? View.VISIBLE : View.GONE);
        if (showNotLogged) {
            // With a null barcode the panel still shows its text and button, but no render is
            // queued.
            if (barcode != null) {
                this.pendingBarcodeLoad = new Runnable() {
                    public final void run() {
                        BarcodeHolder.loadBarcode(BarcodeHolder.this, barcode);
                    }
                };
                // Posting moves the render out of the bind call and onto the barcode view's
                // message queue.
                this.binding.content.barcodeLayout.getRoot().post(this.pendingBarcodeLoad);
            }
            this.binding.content.snapshotText.setText(this.translations.getString("ticket.prepared.snapshot.text"));
            this.binding.content.snapshotButton.setText(this.translations.getString("ticket.prepared.snapshot.button"));
            this.binding.content.snapshotButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    BarcodeHolder.onLoginClicked(BarcodeHolder.this, view);
                }
            });
        }
    }

    /**
     * Implemented by the host screen. showBarcode draws the content in the given layout and
     * returns a Job that bindLoginState can cancel, and onLoginRequested handles the login button.
     */
    public interface BarcodeListener {
        void onLoginRequested();

        Job showBarcode(BarcodeLayoutBinding barcodeLayoutBinding, BarcodeGenerator.BarcodeFormat barcodeFormat, String content);
    }
}
