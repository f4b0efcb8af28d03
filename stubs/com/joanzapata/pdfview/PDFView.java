// Stand-in for com.joanzapata.pdfview.PDFView (android-pdfview, which no registry serves as a
// jar): a View that opens a PDF file with Android's own PdfRenderer, draws the current page to
// the view's width and, when swiping is on, turns the page on a horizontal fling. Only what this
// project calls.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

	private final GestureDetector gestures;
	private PdfRenderer renderer;
	private ParcelFileDescriptor descriptor;
	private File file;
	private int currentPage;
	private boolean swipeEnabled = true;
	private Bitmap pageBitmap;

	public PDFView(Context context, AttributeSet set) {
		super(context, set);
		// Only a horizontal fling turns pages; unlike android-pdfview, this stub has no pinch or
		// double-tap zoom.
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (!swipeEnabled || renderer == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				jumpTo(currentPage + (velocityX < 0 ? 1 : -1));
				return true;
			}
		});
	}

	public Configurator fromFile(File file) {
		return new Configurator(file);
	}

	private void open(File file, boolean swipe) {
		close();
		this.file = file;
		this.swipeEnabled = swipe;
		try {
			descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
			// Android's PdfRenderer needs API level 21, a limit the library itself does not have.
			renderer = new PdfRenderer(descriptor);
		} catch (IOException e) {
			close();
			throw new IllegalStateException("cannot open PDF " + file, e);
		}
		currentPage = 0;
		renderPage();
	}

	private void jumpTo(int page) {
		if (renderer == null || page < 0 || page >= renderer.getPageCount() || page == currentPage) {
			return;
		}
		currentPage = page;
		renderPage();
	}

	private void renderPage() {
		pageBitmap = null;
		if (renderer != null && getWidth() > 0 && currentPage < renderer.getPageCount()) {
			PdfRenderer.Page page = renderer.openPage(currentPage);
			try {
				int width = getWidth();
				int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.WHITE);
				page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
				pageBitmap = bitmap;
			} finally {
				page.close();
			}
		}
		invalidate();
	}

	private void close() {
		if (renderer != null) {
			renderer.close();
			renderer = null;
		}
		if (descriptor != null) {
			try {
				descriptor.close();
			} catch (IOException ignored) {
			}
			descriptor = null;
		}
		pageBitmap = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		renderPage();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (file != null && renderer == null) {
			int page = currentPage;
			open(file, swipeEnabled);
			jumpTo(page);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		close();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pageBitmap != null) {
			float top = Math.max(0, (getHeight() - pageBitmap.getHeight()) / 2f);
			canvas.drawBitmap(pageBitmap, 0, top, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event) || super.onTouchEvent(event);
	}

	/** Collects the settings of a document and opens it on load(). */
	public class Configurator {

		private final File file;
		private boolean enableSwipe = true;

		private Configurator(File file) {
			this.file = file;
		}

		public Configurator enableSwipe(boolean enableSwipe) {
			this.enableSwipe = enableSwipe;
			return this;
		}

		public void load() {
			// Opens and renders at once on the calling thread, throwing IllegalStateException on
			// an unreadable file, where android-pdfview loads in the background.
			open(file, enableSwipe);
		}
	}
}
