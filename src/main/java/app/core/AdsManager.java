/*
 * Bundles unrelated services behind two untyped slots, holder and storage, filled by whichever
 * constructor or caller built the instance: text recognition on a camera frame, a lazily opened
 * SharedPreferences store, ads initialization with banner and interstitial loading, permission
 * checks, component assembly, and window-insets handling for a bottom sheet. Each method casts the
 * slots it uses to the type it needs, so an instance works only with the methods that match how it
 * was built; a mismatch fails with ClassCastException. The preference methods share one
 * SharedPreferences object, opened by whichever of them runs first and kept in storage.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.cg;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.nr0;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.ads.ta;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.vl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vellarix.ocr.R;

import adrequest.LoadRequest;
import adrequest.RequestConfig;

import adsclient.ClientFlags;
import adsclient.InitCallback;
import adsclient.InitTask;
import adsclient.RequestConfigParcel;
import adsclient.SettingManager;

import builders.Builder;

import callbacks.InitListener;
import callbacks.InterstitialCallback;

import checks.NullChecks;

import common.SheetInsetsCallback;
import common.TaggedFactory;

import frame.ImageFrame;

import graph.AdBanner;
import graph.Component;

import insets.InsetsListener;
import insets.WindowInsetsData;

import interstitial.InterstitialLoader;

import java.io.ByteArrayOutputStream;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import layout.PaddingSpec;

import metadata.FrameMetadata;

import parcel.ParcelWriter;

import remote.ObjectBinder;

import text.TextGroup;

import util.Utils;

public final class AdsManager implements Factory, InsetsListener {
	/**
	 * Must be a Context for the preference, ads, permission and intent methods, an AppGraph for
	 * buildGraph, a Provider for get, and a SheetInsetsCallback for applyInsets.
	 */
	public Object holder;
	/**
	 * Holds the recognizer handle for recognizeText, the SharedPreferences once a preference
	 * method has run, a ModuleConfig for buildGraph, or a PaddingSpec for applyInsets.
	 */
	public Object storage;

	public AdsManager(Object holder, Object storage) {
		this.holder = holder;
		this.storage = storage;
	}

	public AdsManager() {
	}

	/**
	 * holder is the context in every case. With 6, storage gets a new h_2 handle. With 12 to 14,
	 * storage stays null and a null context is rejected. Any other value puts an empty HashMap in
	 * storage.
	 */
	public AdsManager(Context context, int i) {
		if (i != 6) {
			switch (i) {
				case 12:
				case 13:
				case 14:
					// storage stays null here, so getInt, putInt and setThemeMode fill it with
					// preferences on first use.
					NullChecks.checkParameter(context, "context");
					holder = context;
					return;
				default:
					storage = new HashMap();
					holder = context;
					return;
			}
		}
		holder = context;
		storage = new com.google.android.gms.internal.vision.h_2(null);
	}

	/**
	 * With 11 both slots stay null. Any other value gives holder a ConcurrentHashMap (capacity 16,
	 * load factor 0.75, concurrency level 10) and storage a new ReferenceQueue.
	 */
	public AdsManager(int i) {
		if (i != 11) {
			holder = new ConcurrentHashMap(16, 0.75f, 10);
			storage = new ReferenceQueue();
		}
	}

	/**
	 * Returns TextGroup objects keyed by each result's r value, and needs storage to hold the
	 * handle made by the constructor given 6. A frame without a bitmap must carry NV21 bytes in
	 * frame.buffer, sized by its metadata.
	 */
	public final SparseArray recognizeText(ImageFrame frame) {
		Rect rect = new Rect();
		FrameMetadata metadata = (FrameMetadata) frame.metadata;
		int frameWidth = metadata.width;
		int frameHeight = metadata.height;
		Bitmap bitmap = (Bitmap) frame.bitmap;
		if (bitmap == null) {
			FrameMetadata frameMetadata = (FrameMetadata) frame.metadata;
			ByteBuffer buffer;
			if (bitmap != null) {
				int width = bitmap.getWidth();
				int height = ((Bitmap) frame.bitmap).getHeight();
				int[] pixels = new int[(width * height)];
				((Bitmap) frame.bitmap).getPixels(pixels, 0, width, 0, 0, width, height);
				// Convert the pixels to luminance values
				byte[] luminance = new byte[(pixels.length * 1)];
				int i = 0;
				while (i < pixels.length) {
					float red = (float) Color.red(pixels[i]);
					int green = Color.green(pixels[i]);
					float blue = (float) Color.blue(pixels[i]);
					luminance[i * 1] = (byte) ((int) (red * 0.299f + (((float) green) * 0.587f) + (blue * 0.114f)));
					i++;
				}
				buffer = ByteBuffer.wrap(luminance);
			} else {
				buffer = (ByteBuffer) frame.buffer;
			}
			Utils.checkNotNull(buffer);
			byte[] imageData;
			// An array-backed buffer at offset 0 is used without copying; otherwise capacity bytes
			// are read into a new array, which advances the buffer's position.
			if (buffer.hasArray() && buffer.arrayOffset() == 0) {
				imageData = buffer.array();
			} else {
				imageData = new byte[buffer.capacity()];
				buffer.get(imageData);
			}
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// The raw bytes, NV21 as camera frames give them, are compressed to a JPEG at quality
			// 100 and decoded back, to obtain a Bitmap.
			new YuvImage(imageData, ImageFormat.NV21, frameMetadata.width, frameMetadata.height, (int[]) null).compressToJpeg(new Rect(0, 0, frameMetadata.width, frameMetadata.height), 100, byteArrayOutputStream);
			byte[] byteArray = byteArrayOutputStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
		}
		Utils.checkNotNull(bitmap);
		bitmap.getWidth();
		bitmap.getHeight();
		if (!rect.isEmpty()) {
			FrameMetadata cropMetadata = (FrameMetadata) frame.metadata;
			int cropWidth = cropMetadata.width;
			int cropHeight = cropMetadata.height;
			rect.set(rect);
		}
		// If the handle's b() returns null, recognition is skipped and an empty SparseArray is
		// returned.
		com.google.android.gms.internal.vision.i_2 handle = (com.google.android.gms.internal.vision.i_2) storage;
		com.google.android.gms.internal.vision.e_2[] results;
		if (handle.b() != null) {
			try {
				ObjectBinder binder = new ObjectBinder(bitmap);
				ta recognizer = handle.b();
				Utils.checkNotNull(recognizer);
				// Request: bitmap binder, frame metadata and crop rectangle
				Parcel request = Parcel.obtain();
				// The receiver reads the parcel in this exact order: interface token, bitmap
				// binder, then a metadata object and a rectangle object, each preceded by a 1.
				request.writeInterfaceToken(recognizer.k);
				int marker = com.google.android.gms.internal.vision.k_2.a;
				request.writeStrongBinder(binder);
				request.writeInt(1);
				// Fields 2 and 3 carry the metadata width and height, not the decoded bitmap's
				// size. Fields 4 to 6 are zero, and each header's second argument is the byte size
				// of the value after it.
				int metadataHeader = ParcelWriter.beginObject(request, 20293);
				ParcelWriter.writeHeader(request, 2, 4);
				request.writeInt(frameWidth);
				ParcelWriter.writeHeader(request, 3, 4);
				request.writeInt(frameHeight);
				ParcelWriter.writeHeader(request, 4, 4);
				request.writeInt(0);
				ParcelWriter.writeHeader(request, 5, 8);
				request.writeLong(0);
				ParcelWriter.writeHeader(request, 6, 4);
				request.writeInt(0);
				ParcelWriter.finishObject(request, metadataHeader);
				request.writeInt(1);
				int rectHeader = ParcelWriter.beginObject(request, 20293);
				ParcelWriter.writeParcelable(request, 2, rect, 0);
				ParcelWriter.finishObject(request, rectHeader);
				Parcel reply = recognizer.M1(request, 3);
				results = reply.createTypedArray(com.google.android.gms.internal.vision.e_2.CREATOR);
				reply.recycle();
			} catch (RemoteException e) {
				Log.e("TextNativeHandle", "Error calling native text recognizer", e);
				results = new com.google.android.gms.internal.vision.e_2[0];
			}
		} else {
			results = new com.google.android.gms.internal.vision.e_2[0];
		}

		// Group the recognized elements by block, then by line
		SparseArray sparseArray = new SparseArray();
		int length = results.length;
		int i = 0;
		while (i < length) {
			com.google.android.gms.internal.vision.e_2 element = results[i];
			SparseArray sparseArray2 = (SparseArray) sparseArray.get(element.r);
			if (sparseArray2 == null) {
				sparseArray2 = new SparseArray();
				sparseArray.append(element.r, sparseArray2);
			}
			sparseArray2.append(element.s, element);
			i++;
		}
		int size = sparseArray.size();
		SparseArray sparseArray3 = new SparseArray(size);
		for (int i5 = 0; i5 < sparseArray.size(); i5++) {
			int keyAt = sparseArray.keyAt(i5);
			SparseArray sparseArray4 = (SparseArray) sparseArray.valueAt(i5);
			TextGroup group = new TextGroup();
			group.elements = new com.google.android.gms.internal.vision.e_2[sparseArray4.size()];
			for (int i6 = 0; i6 < group.elements.length; i6++) {
				group.elements[i6] = (com.google.android.gms.internal.vision.e_2) sparseArray4.valueAt(i6);
			}
			sparseArray3.append(keyAt, group);
		}
		return sparseArray3;
	}

	/**
	 * Preferences are opened lazily under the package name with MODE_PRIVATE. storage
	 * must be null or a SharedPreferences.
	 */
	public final int getInt(String str, int i) {
		if (storage == null) {
			storage = ((Context) holder).getSharedPreferences(((Context) holder).getPackageName(), Context.MODE_PRIVATE);
		}
		SharedPreferences sharedPreferences = (SharedPreferences) storage;
		NullChecks.checkNotNull(sharedPreferences);
		// Returns i when the key is absent.
		return sharedPreferences.getInt(str, i);
	}

	/**
	 * holder must be a Context. Starts the ads SDK through the SettingManager singleton only if no
	 * other call has started or finished it, then loads a banner into adView and an interstitial,
	 * both using i.
	 */
	public final void initializeAds(int i, AdView adView) {
		Context context = (Context) holder;
		InitListener listener = new InitListener();
		SettingManager manager = SettingManager.getInstance();
		boolean startInitialization = false;
		// An initialization already running queues the listener. A finished one only calls
		// currentStatus. Otherwise this call claims the work, and only the claiming call starts
		// the service.
		synchronized (manager.lock) {
			if (manager.initializing) {
				manager.listeners.add(listener);
			} else {
				if (manager.initialized) {
					manager.currentStatus();
				} else {
					manager.initializing = true;
					manager.listeners.add(listener);
					startInitialization = true;
				}
			}
		}
		if (startInitialization) {
			if (context == null) {
				throw new IllegalArgumentException("Context cannot be null.");
			}
			synchronized (manager.settingsLock) {
				try {
					manager.ensureService(context);
					manager.service.setInitCallback(new InitCallback(manager));
					manager.service.setAdapterCreator(new vl());
					RequestConfig requestConfig = manager.requestConfig;
					// The configuration is sent only when at least one tag differs from -1.
					if (!(requestConfig.childDirectedTag == -1 && requestConfig.underAgeTag == -1)) {
						try {
							manager.service.setRequestConfiguration(new RequestConfigParcel(requestConfig));
						} catch (RemoteException e) {
							ts.e("Unable to set request configuration parcel.", e);
						}
					}
				} catch (RemoteException e) {
					ts.h("MobileAdsSettingManager initialization failed", e);
				}
				df.a(context);
				// Depending on two flag pairs, InitTask runs with 0 on os.a or with 1 on os.b;
				// otherwise initialization runs on this thread while settingsLock is held.
				if (((Boolean) cg.a.k()).booleanValue() && ((Boolean) ClientFlags.INSTANCE.store.a(df.w9)).booleanValue()) {
					ts.b("Initializing on bg thread");
					os.a.execute(new InitTask(manager, context, 0));
				} else if (((Boolean) cg.b.k()).booleanValue() && ((Boolean) ClientFlags.INSTANCE.store.a(df.w9)).booleanValue()) {
					os.b.execute(new InitTask(manager, context, 1));
				} else {
					ts.b("Initializing on calling thread");
					manager.startInitialization(context);
				}
			}
		}
		// An i of 0 adds the npa extra set to "1", which the ads SDK reads as a request for
		// non-personalized ads; other values add no extra.
		Builder builder = new Builder(16);
		if (i == 0) {
			Bundle bundle = new Bundle();
			bundle.putString("npa", "1");
			builder.addExtras(bundle);
		}
		adView.a(new LoadRequest(builder));
		showInterstitial(i);
	}

	/**
	 * Returns true only if every permission is granted. An empty array
	 * returns true.
	 */
	public final boolean hasPermissions(String[] strArr) {
		for (String str : strArr) {
			if (((Context) holder).checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final Object get() {
		Provider provider = (Provider) holder;
		nr0.L(Tokens.DEFAULT);
		return new LazyProvider(provider);
	}

	/**
	 * The ad unit comes from the main_interstitial string, and the callback receives this
	 * instance.
	 */
	public final void showInterstitial(int i) {
		Builder builder = new Builder(16);
		if (i == 0) {
			Bundle bundle = new Bundle();
			bundle.putString("npa", "1");
			builder.addExtras(bundle);
		}
		Context context = (Context) holder;
		InterstitialLoader.load(context, context.getResources().getString(R.string.main_interstitial), new LoadRequest(builder), new InterstitialCallback(this));
	}

	/**
	 * apply updates memory at once and writes to disk asynchronously, so a later getInt on this
	 * object sees the value.
	 */
	public final void putInt(String str, int i) {
		if (storage == null) {
			storage = ((Context) holder).getSharedPreferences(((Context) holder).getPackageName(), Context.MODE_PRIVATE);
		}
		SharedPreferences sharedPreferences = (SharedPreferences) storage;
		NullChecks.checkNotNull(sharedPreferences);
		sharedPreferences.edit().putInt(str, i).apply();
	}

	/**
	 * Opens the URL with ACTION_VIEW; throws ActivityNotFoundException when nothing handles it.
	 */
	public final void startActivity(String url) {
		((Context) holder).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public final void setThemeMode(String str) {
		if (storage == null) {
			storage = ((Context) holder).getSharedPreferences(((Context) holder).getPackageName(), Context.MODE_PRIVATE);
		}
		SharedPreferences sharedPreferences = (SharedPreferences) storage;
		NullChecks.checkNotNull(sharedPreferences);
		sharedPreferences.edit().putString("themeMode", str).apply();
	}

	/**
	 * holder must be an AppGraph and storage a ModuleConfig, or an IllegalStateException naming
	 * that class is thrown. Each call builds a fresh Component.
	 */
	public final Component buildGraph() {
		ModuleConfig moduleConfig = (ModuleConfig) storage;
		if (moduleConfig == null) {
			String valueOf = String.valueOf(ModuleConfig.class.getCanonicalName());
			throw new IllegalStateException(valueOf.concat(" must be set"));
		}
		AppGraph graph = (AppGraph) holder;
		Component component = new Component(0);
		component.self = component;
		component.graph = graph;
		Provider scopedProvider = CachedProvider.of(new TaggedFactory(19, graph.contextHolder));
		component.scopedProvider = scopedProvider;
		if (moduleConfig != null) {
			InstanceFactory moduleFactory = new InstanceFactory(moduleConfig);
			component.moduleFactory = moduleFactory;
			// The delegate starts empty because AppAdapter needs it before the banner provider
			// exists, while the banner provider needs the binding built from that adapter. Setting
			// the delegate afterwards closes the cycle.
			DelegateProvider delegateProvider = new DelegateProvider();
			component.delegateProvider = delegateProvider;
			AppGraph componentGraph = (AppGraph) component.graph;
			InstanceFactory contextHolder = componentGraph.contextHolder;
			AppAdapter adapter = new AppAdapter(contextHolder, scopedProvider, componentGraph.settingsProvider, componentGraph.adapterProvider, delegateProvider, componentGraph.contextProvider);
			component.adapter = adapter;
			AdapterBinding binding = new AdapterBinding(scopedProvider, adapter);
			component.binding = binding;
			Provider bannerProvider = CachedProvider.of(new AdBanner(contextHolder, componentGraph.dataProvider, scopedProvider, componentGraph.contextProvider, moduleFactory, binding));
			// A delegate can be set only once; one already present throws.
			if (delegateProvider.delegate == null) {
				delegateProvider.delegate = bannerProvider;
				return component;
			}
			throw new IllegalStateException();
		}
		throw new NullPointerException("instance cannot be null");
	}

	/**
	 * storage holds the base start, end and bottom padding, so each pass adds insets to fixed
	 * values rather than to padding grown by an earlier pass.
	 */
	@Override
	public final WindowInsetsData applyInsets(View view, WindowInsetsData insets) {
		SheetInsetsCallback callback = (SheetInsetsCallback) holder;
		PaddingSpec padding = (PaddingSpec) storage;
		int start = padding.start;
		int end = padding.end;
		int bottom = padding.bottom;
		WindowInsetsCompat source = insets.impl;
		Insets systemInsets = source.getInsets(WindowInsetsCompat.Type.systemBars());
		Insets gestureInsets = source.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
		BottomSheetBehavior behavior = (BottomSheetBehavior) callback.behavior;
		behavior.w = systemInsets.top;
		boolean isRtl = Utils.isRtl(view);
		int paddingBottom = view.getPaddingBottom();
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		if (behavior.o) {
			behavior.v = insets.systemWindowInsetBottom();
			paddingBottom = behavior.v + bottom;
		}
		if (behavior.p) {
			// Start and end swap with layout direction. Example: with start 16, end 8 and insets
			// left 0, right 24, left-to-right gives padding 16 and 32, and right-to-left gives 8
			// and 40.
			paddingLeft = (isRtl ? end : start) + systemInsets.left;
		}
		if (behavior.q) {
			paddingRight = (!isRtl ? end : start) + systemInsets.right;
		}
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		boolean z2 = false;
		if (behavior.s) {
			int i4 = systemInsets.left;
			if (layoutParams.leftMargin != i4) {
				layoutParams.leftMargin = i4;
				z2 = true;
			}
		}
		if (behavior.t) {
			int i5 = systemInsets.right;
			if (layoutParams.rightMargin != i5) {
				layoutParams.rightMargin = i5;
				z2 = true;
			}
		}
		if (behavior.u) {
			int i6 = layoutParams.topMargin;
			int i7 = systemInsets.top;
			if (i6 != i7) {
				layoutParams.topMargin = i7;
				z2 = true;
			}
		}
		// setLayoutParams runs only when a margin actually changed, so unchanged passes request no
		// new layout.
		if (z2) {
			view.setLayoutParams(layoutParams);
		}
		// Top padding is left as it is.
		view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
		if (callback.trackGestureInsets) {
			behavior.m = gestureInsets.bottom;
		}
		if (behavior.o || callback.trackGestureInsets) {
			behavior.J();
		}
		return insets;
	}
}
