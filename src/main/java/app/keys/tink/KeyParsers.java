/*
 * Groups unrelated static helpers and interface implementations in one class that has no instance
 * fields: Android styled-attribute id arrays and numeric lookup tables, small hashing, equality
 * and compare-and-set utilities, a view-tag setter for a lifecycle owner, a reader for a table of
 * long pairs, and parsers that turn serialized Tink ChaCha20Poly1305 and HMAC keys into key
 * objects. Because there is no per-instance state, the five shared instances behave identically.
 * Both key parsers run in the same order: check the type URL, parse the proto bytes, require
 * version 0, map the output prefix ordinal to a variant, then build the key with the
 * serialization's w value. A wrong type URL raises IllegalArgumentException, while parse, version
 * and prefix failures raise GeneralSecurityException.
 */
package app.keys.tink;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.ak0;
import com.google.android.gms.internal.ads.dx1;
import com.google.android.gms.internal.ads.ej0;
import com.google.android.gms.internal.ads.h02;
import com.google.android.gms.internal.ads.i42;
import com.google.android.gms.internal.ads.if1;
import com.google.android.gms.internal.ads.j32;
import com.google.android.gms.internal.ads.jc2;
import com.google.android.gms.internal.ads.k12;
import com.google.android.gms.internal.ads.nv1;
import com.google.android.gms.internal.ads.nw1;
import com.google.android.gms.internal.ads.nx1;
import com.google.android.gms.internal.ads.o9_2;
import com.google.android.gms.internal.ads.ov1;
import com.google.android.gms.internal.ads.pe0;
import com.google.android.gms.internal.ads.px1;
import com.google.android.gms.internal.ads.qv1;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.si0;
import com.google.android.gms.internal.firebase_auth_api.bd_2;
import com.google.android.gms.internal.firebase_auth_api.ed_2;
import com.google.android.gms.internal.firebase_auth_api.f2_2;
import com.google.android.gms.internal.firebase_auth_api.fd_2;
import com.google.android.gms.internal.firebase_auth_api.fh;
import com.google.android.gms.internal.firebase_auth_api.gd_2;
import com.google.android.gms.internal.firebase_auth_api.hc_2;
import com.google.android.gms.internal.firebase_auth_api.hd_2;
import com.google.android.gms.internal.firebase_auth_api.ib_2;
import com.google.android.gms.internal.firebase_auth_api.jc_2;
import com.google.android.gms.internal.firebase_auth_api.vf;
import com.google.android.gms.internal.firebase_auth_api.xb_2;
import com.google.android.gms.internal.firebase_auth_api.y2_2;
import com.google.android.gms.internal.measurement.qa_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import adsclient.AdClientComponent;

import app.ads.internal.FixedSizeBuffer;

import kotlin.jvm.internal.Intrinsics;

import adapters.AdapterSnapGeneric;

import symbols.NamedSymbol;

import enums.EnumOrdinals;

import config.ConfigRegistry;
import config.ConfigSupplier;

import builders.ParametersBuilder;

/**
 * Carries no instance state, so each interface method depends only on its argument and on static
 * data. Any of the shared instances below can serve any of the five interfaces.
 */
public final class KeyParsers
          implements ej0, pe0, nw1, ib_2, ConfigSupplier {
    /**
     * Attribute-id arrays like this one are passed to obtainStyledAttributes, where position N in
     * the array becomes index N in the returned TypedArray. Reordering, inserting or removing an
     * entry shifts every later index. Framework ids come before app ids because these arrays are
     * kept in ascending resource-id order. Here there are 9 entries: background is index 0, the
     * first app attribute (elevation) is index 3, and statusBarForeground is index 8.
     */
    public static final int[] appBarLayoutAttrs = {android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster, net.priletro.assistant.R.attr.elevation,
            net.priletro.assistant.R.attr.expanded, net.priletro.assistant.R.attr.liftOnScroll,
            net.priletro.assistant.R.attr.liftOnScrollColor, net.priletro.assistant.R.attr.liftOnScrollTargetViewId,
            net.priletro.assistant.R.attr.statusBarForeground};
    /**
     * Three app attributes only, at indices 0 to 2, in the order effect, flags, interpolator.
     */
    public static final int[] scrollingAttrs = {net.priletro.assistant.R.attr.layout_scrollEffect,
            net.priletro.assistant.R.attr.layout_scrollFlags, net.priletro.assistant.R.attr.layout_scrollInterpolator};
    /**
     * Contains 22 app attributes and no framework ones. For example, backgroundColor is index 0,
     * badgeWithTextWidth is index 14 and verticalOffsetWithText is index 21.
     */
    public static final int[] badgeAttrs = {net.priletro.assistant.R.attr.backgroundColor, net.priletro.assistant.R.attr.badgeGravity,
            net.priletro.assistant.R.attr.badgeHeight, net.priletro.assistant.R.attr.badgeRadius,
            net.priletro.assistant.R.attr.badgeShapeAppearance, net.priletro.assistant.R.attr.badgeShapeAppearanceOverlay,
            net.priletro.assistant.R.attr.badgeTextAppearance, net.priletro.assistant.R.attr.badgeTextColor,
            net.priletro.assistant.R.attr.badgeWidePadding, net.priletro.assistant.R.attr.badgeWidth,
            net.priletro.assistant.R.attr.badgeWithTextHeight, net.priletro.assistant.R.attr.badgeWithTextRadius,
            net.priletro.assistant.R.attr.badgeWithTextShapeAppearance,
            net.priletro.assistant.R.attr.badgeWithTextShapeAppearanceOverlay, net.priletro.assistant.R.attr.badgeWithTextWidth,
            net.priletro.assistant.R.attr.horizontalOffset, net.priletro.assistant.R.attr.horizontalOffsetWithText,
            net.priletro.assistant.R.attr.maxCharacterCount, net.priletro.assistant.R.attr.number,
            net.priletro.assistant.R.attr.offsetAlignmentMode, net.priletro.assistant.R.attr.verticalOffset,
            net.priletro.assistant.R.attr.verticalOffsetWithText};
    /**
     * Contains 24 entries. The framework maxWidth, maxHeight and elevation occupy indices 0 to 2,
     * and the app attributes begin with backgroundTint at 3. The app elevation is not listed, so
     * only the framework elevation can be read through this array.
     */
    public static final int[] bottomSheetAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            net.priletro.assistant.R.attr.backgroundTint, net.priletro.assistant.R.attr.behavior_draggable,
            net.priletro.assistant.R.attr.behavior_expandedOffset, net.priletro.assistant.R.attr.behavior_fitToContents,
            net.priletro.assistant.R.attr.behavior_halfExpandedRatio, net.priletro.assistant.R.attr.behavior_hideable,
            net.priletro.assistant.R.attr.behavior_peekHeight, net.priletro.assistant.R.attr.behavior_saveFlags,
            net.priletro.assistant.R.attr.behavior_significantVelocityThreshold,
            net.priletro.assistant.R.attr.behavior_skipCollapsed, net.priletro.assistant.R.attr.gestureInsetBottomIgnored,
            net.priletro.assistant.R.attr.marginLeftSystemWindowInsets,
            net.priletro.assistant.R.attr.marginRightSystemWindowInsets,
            net.priletro.assistant.R.attr.marginTopSystemWindowInsets,
            net.priletro.assistant.R.attr.paddingBottomSystemWindowInsets,
            net.priletro.assistant.R.attr.paddingLeftSystemWindowInsets,
            net.priletro.assistant.R.attr.paddingRightSystemWindowInsets,
            net.priletro.assistant.R.attr.paddingTopSystemWindowInsets, net.priletro.assistant.R.attr.shapeAppearance,
            net.priletro.assistant.R.attr.shapeAppearanceOverlay, net.priletro.assistant.R.attr.shouldRemoveExpandedCorners};
    /**
     * Contains 42 entries. Seven framework attributes (textAppearance through checkable) fill
     * indices 0 to 6, and the app attributes start with checkedIcon at 7. The last entry,
     * textStartPadding, sits at 41.
     */
    public static final int[] chipAttrs = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            net.priletro.assistant.R.attr.checkedIcon, net.priletro.assistant.R.attr.checkedIconEnabled,
            net.priletro.assistant.R.attr.checkedIconTint, net.priletro.assistant.R.attr.checkedIconVisible,
            net.priletro.assistant.R.attr.chipBackgroundColor, net.priletro.assistant.R.attr.chipCornerRadius,
            net.priletro.assistant.R.attr.chipEndPadding, net.priletro.assistant.R.attr.chipIcon,
            net.priletro.assistant.R.attr.chipIconEnabled, net.priletro.assistant.R.attr.chipIconSize,
            net.priletro.assistant.R.attr.chipIconTint, net.priletro.assistant.R.attr.chipIconVisible,
            net.priletro.assistant.R.attr.chipMinHeight, net.priletro.assistant.R.attr.chipMinTouchTargetSize,
            net.priletro.assistant.R.attr.chipStartPadding, net.priletro.assistant.R.attr.chipStrokeColor,
            net.priletro.assistant.R.attr.chipStrokeWidth, net.priletro.assistant.R.attr.chipSurfaceColor,
            net.priletro.assistant.R.attr.closeIcon, net.priletro.assistant.R.attr.closeIconEnabled,
            net.priletro.assistant.R.attr.closeIconEndPadding, net.priletro.assistant.R.attr.closeIconSize,
            net.priletro.assistant.R.attr.closeIconStartPadding, net.priletro.assistant.R.attr.closeIconTint,
            net.priletro.assistant.R.attr.closeIconVisible, net.priletro.assistant.R.attr.ensureMinTouchTargetSize,
            net.priletro.assistant.R.attr.hideMotionSpec, net.priletro.assistant.R.attr.iconEndPadding,
            net.priletro.assistant.R.attr.iconStartPadding, net.priletro.assistant.R.attr.rippleColor,
            net.priletro.assistant.R.attr.shapeAppearance, net.priletro.assistant.R.attr.shapeAppearanceOverlay,
            net.priletro.assistant.R.attr.showMotionSpec, net.priletro.assistant.R.attr.textEndPadding,
            net.priletro.assistant.R.attr.textStartPadding};
    /**
     * Two app color attributes, at indices 0 and 1.
     */
    public static final int[] clockFaceAttrs = {net.priletro.assistant.R.attr.clockFaceBackgroundColor,
            net.priletro.assistant.R.attr.clockNumberTextColor};
    /**
     * Three app attributes; materialCircleRadius here is at index 1, while in circleRadiusAttrs it
     * is the only entry, at index 0.
     */
    public static final int[] clockHandAttrs = {net.priletro.assistant.R.attr.clockHandColor,
            net.priletro.assistant.R.attr.materialCircleRadius, net.priletro.assistant.R.attr.selectorSize};
    /**
     * behavior_autoHide is index 0 here and is also the sole entry of autoHideAttrs. Code that
     * only needs that flag can use the smaller array.
     */
    public static final int[] hideOnScrollAttrs = {net.priletro.assistant.R.attr.behavior_autoHide,
            net.priletro.assistant.R.attr.behavior_autoShrink};
    /**
     * Contains 17 entries. Only the framework enabled attribute comes first, so backgroundTint is
     * index 1 and useCompatPadding is index 16.
     */
    public static final int[] floatingButtonAttrs = {android.R.attr.enabled, net.priletro.assistant.R.attr.backgroundTint,
            net.priletro.assistant.R.attr.backgroundTintMode, net.priletro.assistant.R.attr.borderWidth,
            net.priletro.assistant.R.attr.elevation, net.priletro.assistant.R.attr.ensureMinTouchTargetSize,
            net.priletro.assistant.R.attr.fabCustomSize, net.priletro.assistant.R.attr.fabSize,
            net.priletro.assistant.R.attr.hideMotionSpec, net.priletro.assistant.R.attr.hoveredFocusedTranslationZ,
            net.priletro.assistant.R.attr.maxImageSize, net.priletro.assistant.R.attr.pressedTranslationZ,
            net.priletro.assistant.R.attr.rippleColor, net.priletro.assistant.R.attr.shapeAppearance,
            net.priletro.assistant.R.attr.shapeAppearanceOverlay, net.priletro.assistant.R.attr.showMotionSpec,
            net.priletro.assistant.R.attr.useCompatPadding};
    /**
     * A single entry at index 0, the same id as the first entry of hideOnScrollAttrs.
     */
    public static final int[] autoHideAttrs = {net.priletro.assistant.R.attr.behavior_autoHide};
    /**
     * Two framework attributes at indices 0 and 1 come before the app foregroundInsidePadding at
     * index 2.
     */
    public static final int[] foregroundAttrs = {android.R.attr.foreground, android.R.attr.foregroundGravity,
            net.priletro.assistant.R.attr.foregroundInsidePadding};
    /**
     * Contains 6 entries: framework inputType and popupElevation at 0 and 1, then four app
     * simpleItem attributes at 2 to 5.
     */
    public static final int[] autoCompleteAttrs = {android.R.attr.inputType, android.R.attr.popupElevation,
            net.priletro.assistant.R.attr.simpleItemLayout, net.priletro.assistant.R.attr.simpleItemSelectedColor,
            net.priletro.assistant.R.attr.simpleItemSelectedRippleColor, net.priletro.assistant.R.attr.simpleItems};
    /**
     * Contains 22 entries. Six framework attributes (background, the four insets, checkable) take
     * indices 0 to 5, so the app backgroundTint is index 6 and toggleCheckedStateOnClick is index
     * 21.
     */
    public static final int[] materialButtonAttrs = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            net.priletro.assistant.R.attr.backgroundTint, net.priletro.assistant.R.attr.backgroundTintMode,
            net.priletro.assistant.R.attr.cornerRadius, net.priletro.assistant.R.attr.elevation, net.priletro.assistant.R.attr.icon,
            net.priletro.assistant.R.attr.iconGravity, net.priletro.assistant.R.attr.iconPadding,
            net.priletro.assistant.R.attr.iconSize, net.priletro.assistant.R.attr.iconTint,
            net.priletro.assistant.R.attr.iconTintMode, net.priletro.assistant.R.attr.rippleColor,
            net.priletro.assistant.R.attr.shapeAppearance, net.priletro.assistant.R.attr.shapeAppearanceOverlay,
            net.priletro.assistant.R.attr.strokeColor, net.priletro.assistant.R.attr.strokeWidth,
            net.priletro.assistant.R.attr.toggleCheckedStateOnClick};
    /**
     * Four entries: framework enabled at 0, then checkedButton, selectionRequired and
     * singleSelection at 1 to 3.
     */
    public static final int[] toggleGroupAttrs = {android.R.attr.enabled, net.priletro.assistant.R.attr.checkedButton,
            net.priletro.assistant.R.attr.selectionRequired, net.priletro.assistant.R.attr.singleSelection};
    /**
     * Contains 10 entries, with windowFullscreen at 0 and yearTodayStyle at 9.
     */
    public static final int[] calendarAttrs = {android.R.attr.windowFullscreen, net.priletro.assistant.R.attr.dayInvalidStyle,
            net.priletro.assistant.R.attr.daySelectedStyle, net.priletro.assistant.R.attr.dayStyle,
            net.priletro.assistant.R.attr.dayTodayStyle, net.priletro.assistant.R.attr.nestedScrollable,
            net.priletro.assistant.R.attr.rangeFillColor, net.priletro.assistant.R.attr.yearSelectedStyle,
            net.priletro.assistant.R.attr.yearStyle, net.priletro.assistant.R.attr.yearTodayStyle};
    /**
     * Contains 10 entries. The four framework insets take indices 0 to 3, and the six app item
     * attributes take 4 to 9.
     */
    public static final int[] calendarItemAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, net.priletro.assistant.R.attr.itemFillColor,
            net.priletro.assistant.R.attr.itemShapeAppearance, net.priletro.assistant.R.attr.itemShapeAppearanceOverlay,
            net.priletro.assistant.R.attr.itemStrokeColor, net.priletro.assistant.R.attr.itemStrokeWidth,
            net.priletro.assistant.R.attr.itemTextColor};
    /**
     * Contains 11 entries, with the framework button at 0 and useMaterialThemeColors at 10.
     */
    public static final int[] checkBoxAttrs = {android.R.attr.button, net.priletro.assistant.R.attr.buttonCompat,
            net.priletro.assistant.R.attr.buttonIcon, net.priletro.assistant.R.attr.buttonIconTint,
            net.priletro.assistant.R.attr.buttonIconTintMode, net.priletro.assistant.R.attr.buttonTint,
            net.priletro.assistant.R.attr.centerIfNoTextEnabled, net.priletro.assistant.R.attr.checkedState,
            net.priletro.assistant.R.attr.errorAccessibilityLabel, net.priletro.assistant.R.attr.errorShown,
            net.priletro.assistant.R.attr.useMaterialThemeColors};
    /**
     * buttonTint and useMaterialThemeColors appear at indices 0 and 1 here, but at 5 and 10 in
     * checkBoxAttrs. Each array must be read with its own indices.
     */
    public static final int[] checkBoxTintAttrs = {net.priletro.assistant.R.attr.buttonTint,
            net.priletro.assistant.R.attr.useMaterialThemeColors};
    /**
     * The same two shape attributes appear near the end of many arrays above, at different indices
     * in each.
     */
    public static final int[] shapeAttrs = {net.priletro.assistant.R.attr.shapeAppearance,
            net.priletro.assistant.R.attr.shapeAppearanceOverlay};
    /**
     * The framework lineHeight (index 1) and the app lineHeight (index 2) are separate ids, so
     * both are listed and each is read separately.
     */
    public static final int[] letterSpacingAttrs = {android.R.attr.letterSpacing, android.R.attr.lineHeight,
            net.priletro.assistant.R.attr.lineHeight};
    /**
     * Differs from letterSpacingAttrs only at index 0, which holds textAppearance instead of
     * letterSpacing. The two lineHeight entries stay at indices 1 and 2.
     */
    public static final int[] lineHeightAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight,
            net.priletro.assistant.R.attr.lineHeight};
    /**
     * Five app attributes, with logoAdjustViewBounds at 0 and titleCentered at 4.
     */
    public static final int[] toolbarAttrs = {net.priletro.assistant.R.attr.logoAdjustViewBounds,
            net.priletro.assistant.R.attr.logoScaleType, net.priletro.assistant.R.attr.navigationIconTint,
            net.priletro.assistant.R.attr.subtitleCentered, net.priletro.assistant.R.attr.titleCentered};
    /**
     * Contains 35 entries. Four framework attributes take indices 0 to 3, the app attributes start
     * with bottomInsetScrimEnabled at 4, and topInsetScrimEnabled closes the array at 34.
     */
    public static final int[] navigationViewAttrs = {android.R.attr.layout_gravity, android.R.attr.background,
            android.R.attr.fitsSystemWindows, android.R.attr.maxWidth,
            net.priletro.assistant.R.attr.bottomInsetScrimEnabled, net.priletro.assistant.R.attr.dividerInsetEnd,
            net.priletro.assistant.R.attr.dividerInsetStart, net.priletro.assistant.R.attr.drawerLayoutCornerSize,
            net.priletro.assistant.R.attr.elevation, net.priletro.assistant.R.attr.headerLayout,
            net.priletro.assistant.R.attr.itemBackground, net.priletro.assistant.R.attr.itemHorizontalPadding,
            net.priletro.assistant.R.attr.itemIconPadding, net.priletro.assistant.R.attr.itemIconSize,
            net.priletro.assistant.R.attr.itemIconTint, net.priletro.assistant.R.attr.itemMaxLines,
            net.priletro.assistant.R.attr.itemRippleColor, net.priletro.assistant.R.attr.itemShapeAppearance,
            net.priletro.assistant.R.attr.itemShapeAppearanceOverlay, net.priletro.assistant.R.attr.itemShapeFillColor,
            net.priletro.assistant.R.attr.itemShapeInsetBottom, net.priletro.assistant.R.attr.itemShapeInsetEnd,
            net.priletro.assistant.R.attr.itemShapeInsetStart, net.priletro.assistant.R.attr.itemShapeInsetTop,
            net.priletro.assistant.R.attr.itemTextAppearance, net.priletro.assistant.R.attr.itemTextColor,
            net.priletro.assistant.R.attr.itemVerticalPadding, net.priletro.assistant.R.attr.menu,
            net.priletro.assistant.R.attr.shapeAppearance, net.priletro.assistant.R.attr.shapeAppearanceOverlay,
            net.priletro.assistant.R.attr.subheaderColor, net.priletro.assistant.R.attr.subheaderInsetEnd,
            net.priletro.assistant.R.attr.subheaderInsetStart, net.priletro.assistant.R.attr.subheaderTextAppearance,
            net.priletro.assistant.R.attr.topInsetScrimEnabled};
    /**
     * A single entry, so materialCircleRadius is read at index 0.
     */
    public static final int[] circleRadiusAttrs = {net.priletro.assistant.R.attr.materialCircleRadius};
    /**
     * A single entry at index 0.
     */
    public static final int[] insetsAttrs = {net.priletro.assistant.R.attr.insetForeground};
    /**
     * A single entry at index 0.
     */
    public static final int[] overlapAttrs = {net.priletro.assistant.R.attr.behavior_overlapTop};
    /**
     * Contains 10 app attributes: the five cornerFamily variants at indices 0 to 4, then the five
     * cornerSize variants at 5 to 9, in the same corner order.
     */
    public static final int[] cornerAttrs = {net.priletro.assistant.R.attr.cornerFamily,
            net.priletro.assistant.R.attr.cornerFamilyBottomLeft, net.priletro.assistant.R.attr.cornerFamilyBottomRight,
            net.priletro.assistant.R.attr.cornerFamilyTopLeft, net.priletro.assistant.R.attr.cornerFamilyTopRight,
            net.priletro.assistant.R.attr.cornerSize, net.priletro.assistant.R.attr.cornerSizeBottomLeft,
            net.priletro.assistant.R.attr.cornerSizeBottomRight, net.priletro.assistant.R.attr.cornerSizeTopLeft,
            net.priletro.assistant.R.attr.cornerSizeTopRight};
    /**
     * Contains 8 entries. The first four match bottomSheetAttrs at indices 0 to 3, and then
     * coplanarSiblingViewId appears at 5, which has no counterpart there.
     */
    public static final int[] sideSheetAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            net.priletro.assistant.R.attr.backgroundTint, net.priletro.assistant.R.attr.behavior_draggable,
            net.priletro.assistant.R.attr.coplanarSiblingViewId, net.priletro.assistant.R.attr.shapeAppearance,
            net.priletro.assistant.R.attr.shapeAppearanceOverlay};
    /**
     * Contains 10 entries, with the framework maxWidth at 0 and shapeAppearanceOverlay at 9.
     */
    public static final int[] snackbarAttrs = {android.R.attr.maxWidth, net.priletro.assistant.R.attr.actionTextColorAlpha,
            net.priletro.assistant.R.attr.animationMode, net.priletro.assistant.R.attr.backgroundOverlayColorAlpha,
            net.priletro.assistant.R.attr.backgroundTint, net.priletro.assistant.R.attr.backgroundTintMode,
            net.priletro.assistant.R.attr.elevation, net.priletro.assistant.R.attr.maxActionInlineWidth,
            net.priletro.assistant.R.attr.shapeAppearance, net.priletro.assistant.R.attr.shapeAppearanceOverlay};
    /**
     * Contains 27 app attributes and no framework ones, from tabBackground at 0 to
     * tabUnboundedRipple at 26.
     */
    public static final int[] tabLayoutAttrs = {net.priletro.assistant.R.attr.tabBackground, net.priletro.assistant.R.attr.tabContentStart,
            net.priletro.assistant.R.attr.tabGravity, net.priletro.assistant.R.attr.tabIconTint,
            net.priletro.assistant.R.attr.tabIconTintMode, net.priletro.assistant.R.attr.tabIndicator,
            net.priletro.assistant.R.attr.tabIndicatorAnimationDuration,
            net.priletro.assistant.R.attr.tabIndicatorAnimationMode, net.priletro.assistant.R.attr.tabIndicatorColor,
            net.priletro.assistant.R.attr.tabIndicatorFullWidth, net.priletro.assistant.R.attr.tabIndicatorGravity,
            net.priletro.assistant.R.attr.tabIndicatorHeight, net.priletro.assistant.R.attr.tabInlineLabel,
            net.priletro.assistant.R.attr.tabMaxWidth, net.priletro.assistant.R.attr.tabMinWidth,
            net.priletro.assistant.R.attr.tabMode, net.priletro.assistant.R.attr.tabPadding,
            net.priletro.assistant.R.attr.tabPaddingBottom, net.priletro.assistant.R.attr.tabPaddingEnd,
            net.priletro.assistant.R.attr.tabPaddingStart, net.priletro.assistant.R.attr.tabPaddingTop,
            net.priletro.assistant.R.attr.tabRippleColor, net.priletro.assistant.R.attr.tabSelectedTextAppearance,
            net.priletro.assistant.R.attr.tabSelectedTextColor, net.priletro.assistant.R.attr.tabTextAppearance,
            net.priletro.assistant.R.attr.tabTextColor, net.priletro.assistant.R.attr.tabUnboundedRipple};
    /**
     * Contains 16 entries. Twelve framework attributes fill indices 0 to 11, and the app
     * attributes follow at 12 to 15. fontFamily appears twice, as a framework id at 10 and an app
     * id at 12.
     */
    public static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, net.priletro.assistant.R.attr.fontFamily,
            net.priletro.assistant.R.attr.fontVariationSettings, net.priletro.assistant.R.attr.textAllCaps,
            net.priletro.assistant.R.attr.textLocale};
    /**
     * A single entry at index 0.
     */
    public static final int[] textInputFlagAttrs = {net.priletro.assistant.R.attr.textInputLayoutFocusedRectEnabled};
    /**
     * Seven framework attributes (enabled through minEms) take indices 0 to 6, so the first app
     * attribute, boxBackgroundColor, is index 7. Every app index depends on that count of
     * framework entries.
     */
    public static final int[] textInputLayoutAttrs = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
            android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms,
            net.priletro.assistant.R.attr.boxBackgroundColor, net.priletro.assistant.R.attr.boxBackgroundMode,
            net.priletro.assistant.R.attr.boxCollapsedPaddingTop, net.priletro.assistant.R.attr.boxCornerRadiusBottomEnd,
            net.priletro.assistant.R.attr.boxCornerRadiusBottomStart, net.priletro.assistant.R.attr.boxCornerRadiusTopEnd,
            net.priletro.assistant.R.attr.boxCornerRadiusTopStart, net.priletro.assistant.R.attr.boxStrokeColor,
            net.priletro.assistant.R.attr.boxStrokeErrorColor, net.priletro.assistant.R.attr.boxStrokeWidth,
            net.priletro.assistant.R.attr.boxStrokeWidthFocused, net.priletro.assistant.R.attr.counterEnabled,
            net.priletro.assistant.R.attr.counterMaxLength, net.priletro.assistant.R.attr.counterOverflowTextAppearance,
            net.priletro.assistant.R.attr.counterOverflowTextColor, net.priletro.assistant.R.attr.counterTextAppearance,
            net.priletro.assistant.R.attr.counterTextColor, net.priletro.assistant.R.attr.endIconCheckable,
            net.priletro.assistant.R.attr.endIconContentDescription, net.priletro.assistant.R.attr.endIconDrawable,
            net.priletro.assistant.R.attr.endIconMinSize, net.priletro.assistant.R.attr.endIconMode,
            net.priletro.assistant.R.attr.endIconScaleType, net.priletro.assistant.R.attr.endIconTint,
            net.priletro.assistant.R.attr.endIconTintMode, net.priletro.assistant.R.attr.errorAccessibilityLiveRegion,
            net.priletro.assistant.R.attr.errorContentDescription, net.priletro.assistant.R.attr.errorEnabled,
            net.priletro.assistant.R.attr.errorIconDrawable, net.priletro.assistant.R.attr.errorIconTint,
            net.priletro.assistant.R.attr.errorIconTintMode, net.priletro.assistant.R.attr.errorTextAppearance,
            net.priletro.assistant.R.attr.errorTextColor, net.priletro.assistant.R.attr.expandedHintEnabled,
            net.priletro.assistant.R.attr.helperText, net.priletro.assistant.R.attr.helperTextEnabled,
            net.priletro.assistant.R.attr.helperTextTextAppearance, net.priletro.assistant.R.attr.helperTextTextColor,
            net.priletro.assistant.R.attr.hintAnimationEnabled, net.priletro.assistant.R.attr.hintEnabled,
            net.priletro.assistant.R.attr.hintTextAppearance, net.priletro.assistant.R.attr.hintTextColor,
            net.priletro.assistant.R.attr.passwordToggleContentDescription,
            net.priletro.assistant.R.attr.passwordToggleDrawable, net.priletro.assistant.R.attr.passwordToggleEnabled,
            net.priletro.assistant.R.attr.passwordToggleTint, net.priletro.assistant.R.attr.passwordToggleTintMode,
            net.priletro.assistant.R.attr.placeholderText, net.priletro.assistant.R.attr.placeholderTextAppearance,
            net.priletro.assistant.R.attr.placeholderTextColor, net.priletro.assistant.R.attr.prefixText,
            net.priletro.assistant.R.attr.prefixTextAppearance, net.priletro.assistant.R.attr.prefixTextColor,
            net.priletro.assistant.R.attr.shapeAppearance, net.priletro.assistant.R.attr.shapeAppearanceOverlay,
            net.priletro.assistant.R.attr.startIconCheckable, net.priletro.assistant.R.attr.startIconContentDescription,
            net.priletro.assistant.R.attr.startIconDrawable, net.priletro.assistant.R.attr.startIconMinSize,
            net.priletro.assistant.R.attr.startIconScaleType, net.priletro.assistant.R.attr.startIconTint,
            net.priletro.assistant.R.attr.startIconTintMode, net.priletro.assistant.R.attr.suffixText,
            net.priletro.assistant.R.attr.suffixTextAppearance, net.priletro.assistant.R.attr.suffixTextColor};
    /**
     * Three entries: the framework textAppearance at 0, then enforceMaterialTheme and
     * enforceTextAppearance at 1 and 2.
     */
    public static final int[] themeEnforcementAttrs = {android.R.attr.textAppearance, net.priletro.assistant.R.attr.enforceMaterialTheme,
            net.priletro.assistant.R.attr.enforceTextAppearance};
    /**
     * Shared marker objects that are compared by reference. The second constructor argument is the
     * same value in both.
     */
    public static final NamedSymbol nullSymbol = new NamedSymbol("NULL", 2);
    public static final NamedSymbol uninitializedSymbol = new NamedSymbol("UNINITIALIZED", 2);
    /**
     * A 16-entry lookup table indexed by a 4-bit value. No code in this class reads it.
     */
    public static final int[] channelCounts = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    /**
     * A 16-entry table in which the -1 slots mark indexes that have no valid entry. No code in
     * this class reads it.
     */
    public static final int[] sampleRates = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000,
            -1, -1};
    /**
     * A 29-entry ascending table. No code in this class reads it.
     */
    public static final int[] bitRates = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536,
            1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    /**
     * The five shared instances are separate objects with identical behavior, since the class
     * holds no instance fields.
     */
    public static final KeyParsers destroyHandler = new KeyParsers();
    public static final KeyParsers clientProvider = new KeyParsers();
    public static final KeyParsers parametersParser = new KeyParsers();
    public static final KeyParsers keyParser = new KeyParsers();
    public static final KeyParsers flagSupplier = new KeyParsers();

    /**
     * Writes the owner's short class name, then '{', then its identity hash code in hex. A null
     * owner writes only the text "null". No closing brace is appended here.
     */
    public static void appendObjectIdentity(LifecycleOwner lifecycleOwner, StringBuilder builder) {
        String text;
        if (lifecycleOwner == null) {
            text = "null";
        } else {
            text = lifecycleOwner.getClass().getSimpleName();
            // An empty simple name comes from an anonymous class, so the code falls back to the
            // binary name and keeps only the part after the last dot. For example, "a.b.Foo$1"
            // becomes "Foo$1".
            if (text.length() <= 0) {
                text = lifecycleOwner.getClass().getName();
                int index = text.lastIndexOf('.');
                // If there is no dot (index -1) or the dot is the first character (index 0), the
                // full name is kept.
                if (index > 0) {
                    text = text.substring(index + 1);
                }
            }
            builder.append(text);
            builder.append('{');
            // The identity hash is used instead of hashCode(), so an override in the owner class
            // cannot change the printed identity.
            text = Integer.toHexString(System.identityHashCode(lifecycleOwner));
        }
        builder.append(text);
    }

    /**
     * Stores the owner as a tag on the view under the view_tree_lifecycle_owner id, so code
     * holding the view can read it back by that id. Passing null stores null under that id. A null
     * view fails the Intrinsics check with an exception before any tag is set.
     */
    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(net.priletro.assistant.R.id.view_tree_lifecycle_owner, owner);
    }

    // Murmur3-style mixing of a hash code.
    public static int smearHash(int i) {
        // Both multiplications wrap modulo 2^32 under Java int rules; the overflow is part of the
        // mixing. An input of 0 stays 0, because 0 times any constant, rotated, is still 0.
        return Integer.rotateLeft(i * -862048943, 15) * 461845907;
    }

    /**
     * Returns true when both arguments are the same reference, including when both are null.
     * Returns false when only the first is null. Otherwise the first argument's equals decides, so
     * an asymmetric equals gives results that depend on argument order.
     */
    public static boolean equalsNullSafe(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first == null) {
            return false;
        }
        return first.equals(second);
    }

    // Retries the compare-and-set while the field still holds the expected value.
    public static boolean compareAndSetRetrying(
              AtomicReferenceFieldUpdater updater,
              Object target, Object expected, Object update) {
        while (true) {
            if (updater.compareAndSet(target, expected, update)) {
                return true;
            }
            if (updater.get(target) != expected) {
                return false;
            }
        }
    }

    /**
     * Null hashes to 0, and smearHash(0) is 0, so null and any object whose hashCode is 0 get the
     * same result.
     */
    public static int hashOfNullable(Object value) {
        int hash;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }
        return smearHash(hash);
    }

    /**
     * Reads an int length, then up to length / 18 pairs of longs, each pair followed by f(2). A -1
     * first value stops early and trims both arrays to the pairs read so far. For example, length
     * 40 gives count 2 (the remainder of 4 is dropped); if the second first-value read is -1, both
     * arrays end with length 1.
     */
    public static s_2 readSparseLongs(if1 reader) {
        reader.f(1);

        int length = reader.m();
        // The value of b is saved right after the length is read, so the final call can be
        // computed from this starting point.
        long startPosition = reader.b;
        long tableLength = length;
        int count = length / 18;
        long[] firstValues = new long[count];
        long[] secondValues = new long[count];
        int index = 0;
        while (true) {
            if (index >= count) {
                break;
            }
            long value = reader.r();
            // The -1 check applies only to the first long of a pair. Once a pair has started, its
            // second value is stored whatever it is.
            if (value == -1) {
                firstValues = Arrays.copyOf(firstValues, index);
                secondValues = Arrays.copyOf(secondValues, index);
                break;
            }
            firstValues[index] = value;
            secondValues[index] = reader.r();
            reader.f(2);
            index++;
        }
        // Passes startPosition + length minus the current b. The result depends only on where the
        // table started and its declared length, not on how many pairs the loop read or whether it
        // stopped early on -1.
        reader.f((int) ((startPosition + tableLength) - reader.b));
        // The two arrays always have equal length, and index i of each belongs to the same pair.
        return new s_2(0, firstValues, secondValues);
    }

    @Override
    public o9_2 d(px1 serialization) throws GeneralSecurityException {
        ov1 variant;
        h02 key;
        int version;
        boolean versionSupported;
        dx1 serializationInstance = qv1.a_4;
        // The type URL is checked before any bytes are parsed, so a mismatch fails fast with
        // IllegalArgumentException rather than GeneralSecurityException.
        if (!((nx1) serialization).a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            // Only the parse error type i42 is converted here, so the message does not depend on
            // why parsing failed.
            key = h02.A(((nx1) serialization).c, j32.c);
            version = key.x();
            versionSupported = false;
            if (version == 0) {
                versionSupported = true;
            }
        } catch (i42 e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
        // The version is checked outside the try block, so this message is not replaced by the
        // parse-failure message.
        if (!versionSupported) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        }
        int outputPrefixType = ((nx1) serialization).e;
        // Maps the prefix ordinal to a variant. Ordinal 1 gives ov1.b, 2 gives ov1.c, 3 gives
        // ov1.d and 4 also gives ov1.c. Any other ordinal throws, naming the prefix through k12.a.
        int prefixOrdinal = EnumOrdinals.ordinalOf(outputPrefixType);
        if (prefixOrdinal != 1) {
            if (prefixOrdinal == 2) {
                variant = ov1.c;
            } else if (prefixOrdinal == 3) {
                variant = ov1.d;
            } else if (prefixOrdinal == 4) {
                variant = ov1.c;
            } else {
                String prefixName = k12.a(outputPrefixType);
                StringBuilder message = new StringBuilder("Unable to parse OutputPrefixType: ");
                message.append(prefixName);
                throw new GeneralSecurityException(message.toString());
            }
        } else {
            variant = ov1.b;
        }
        // The raw key bytes come from the parsed proto and are wrapped by jc2.d. The
        // serialization's w value is passed on unchanged to nv1.v together with the chosen
        // variant.
        jc2 keyBytes = jc2.d(key.B().a());
        return nv1.v(variant, keyBytes, ((nx1) serialization).w);
    }

    @Override
    public si0 f(jc_2 serialization) throws GeneralSecurityException {
        xb_2 serializationInstance = hd_2.a_4;
        // This check sits outside the try block, so a wrong URL reaches the caller as
        // IllegalArgumentException instead of being turned into a GeneralSecurityException.
        if (!((hc_2) serialization).a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            boolean versionSupported = false;
            vf hmacKey = vf.x(((hc_2) serialization).c, f2_2.b);
            if (hmacKey.t() == 0) {
                versionSupported = true;
            }
            if (versionSupported) {
                // The key size comes from the key bytes message (z().c()), while the tag size and
                // hash type come from the parameters message (y()).
                ParametersBuilder parametersBuilder = new ParametersBuilder(0);
                parametersBuilder.keySize = hmacKey.z().c();
                parametersBuilder.tagSize = hmacKey.y().t();
                int hashTypeValue = hmacKey.y().y();
                // Subtracting 2 maps the accepted hash values 3 to 7 onto indices 1 to 5. Value 3
                // gives ed_2.b, 4 gives ed_2.e, 5 gives ed_2.d, 6 gives ed_2.f and 7 gives ed_2.c.
                // A value of 2 (index 0), or anything outside 3 to 7, throws with the name from
                // AdapterSnapGeneric.hashTypeName.
                int hashTypeIndex = hashTypeValue - 2;
                if (hashTypeIndex != 1) {
                    if (hashTypeIndex != 2) {
                        if (hashTypeIndex != 3) {
                            if (hashTypeIndex != 4) {
                                if (hashTypeIndex != 5) {
                                    throw new GeneralSecurityException("Unable to parse HashType: " + AdapterSnapGeneric.hashTypeName(hashTypeValue));
                                }
                                parametersBuilder.hashType = ed_2.c;
                            } else {
                                parametersBuilder.hashType = ed_2.f;
                            }
                        } else {
                            parametersBuilder.hashType = ed_2.d;
                        }
                    } else {
                        parametersBuilder.hashType = ed_2.e;
                    }
                } else {
                    parametersBuilder.hashType = ed_2.b;
                }
                fh outputPrefix = ((hc_2) serialization).e;
                // This mapping does not match the one in the ChaCha20Poly1305 parser. Ordinal 1
                // gives fd_2.b, 2 gives fd_2.d, 3 gives fd_2.e and 4 gives fd_2.c. Any other
                // ordinal throws, naming the prefix through zza().
                int ordinal = outputPrefix.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.zza());
                            }
                            parametersBuilder.variant = fd_2.c;
                        } else {
                            parametersBuilder.variant = fd_2.e;
                        }
                    } else {
                        parametersBuilder.variant = fd_2.d;
                    }
                } else {
                    parametersBuilder.variant = fd_2.b;
                }
                // Building can throw IllegalArgumentException for values the builder rejects.
                // Because this happens inside the try block, such a failure surfaces as "Parsing
                // HmacKey failed".
                gd_2 parameters = parametersBuilder.build();
                bd_2 keyBuilder = new bd_2();
                keyBuilder.a = parameters;
                // The key bytes go through FixedSizeBuffer.copyOf before they are stored. The
                // serialization's w value is then attached as field c, and a() produces the
                // finished key.
                keyBuilder.b = FixedSizeBuffer.copyOf(hmacKey.z().q());
                keyBuilder.c = ((hc_2) serialization).w;
                return keyBuilder.a();
            }
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        } catch (y2_2 | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    @Override
    public Object zza_4() {
        List registryEntries = ConfigRegistry.entries;
        return qa_2.b.zza().zzl();
    }

    @Override
    public AdClientComponent zza_3() {
        return null;
    }

    @Override
    public void zza(Object obj) {
        ((ak0) obj).zzg();
    }

}
