/*
 * Draws a panel on the HUD with the tooltip of the stack returned by m_21205_, right after the
 * hotbar overlay, with a spring-driven fade, slide and wobble. The client tick handler decides
 * visibility through HeldTooltipState and rebuilds one shared CachedLayout (wrapped title and body
 * lines, panel size, category) when its keys change or a refresh interval passes. The render
 * handler moves the animation, can force a rebuild the same frame on a key mismatch, then scales
 * and places the panel at a configured corner and draws it from the cache. Mouse scrolling inside
 * the bounds stored by the last render moves the body offset, which the next render clamps.
 */
package com.jalvedex.hudtooltips.client.ui;

import com.jalvedex.hudtooltips.HUDTooltips;
import com.jalvedex.hudtooltips.config.HUDTooltipsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LingeringPotionItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.SplashPotionItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = HUDTooltips.MODID, value = Dist.CLIENT)
public final class HeldItemTooltipOverlay {

    // ======================================================================
    // Animation state
    // ======================================================================

    private static float anim = 0.0f;
    /**
     * Velocity of the spring that moves anim (0 hidden, 1 fully shown) toward its target;
     * updateAnimation sets it to zero whenever anim reaches either end.
     */
    private static float vel = 0.0f;
    /**
     * Time of the previous updateAnimation call in ms; 0 means no frame yet, so the first frame
     * uses the smallest allowed dt.
     */
    private static long lastRenderMs = 0L;

    // ======================================================================
    // Cached layout/state
    // ======================================================================

    private static final class CachedLayout {
        /**
         * False until a rebuild finishes; onRender and onMouseScroll do nothing while it is false,
         * and any throwable inside rebuild leaves it false.
         */
        boolean valid = false;

        /**
         * The key fields hold the inputs of the last rebuild; tickUpdate and quickMismatch compare
         * the current inputs with them, and any difference triggers a rebuild.
         */
        Item itemKey = Items.f_41852_;
        int slotKey = -1;
        int damageKey = -1;
        boolean advancedKey = false;
        boolean shiftKey = false;
        boolean ctrlKey = false;
        boolean altKey = false;
        int screenWKey = -1;
        int screenHKey = -1;
        int maxWidthKey = -1;

        /**
         * Time of the last rebuild; used for the periodic refresh in tickUpdate and for the 10 ms
         * throttle in onRender.
         */
        long lastBuildMs = 0L;

        /**
         * Chosen by categorize; selects the accent and background colors in renderLocal.
         */
        Cat cat = Cat.ITEMS;
        int panelW = 0;
        int panelH = 0;

        /**
         * Starting values only; each rebuild sets headerH from the layout, pad and iconSize from
         * config, and lineH from the font.
         */
        int headerH = 14;
        int pad = 5;
        int iconSize = 16;
        int lineH = 9;

        /**
         * Body scroll offset in unscaled panel pixels; onMouseScroll changes it, rebuild leaves it
         * as is, and renderLocal clamps it into the current range each frame.
         */
        int scrollPx = 0;

        List<FormattedCharSequence> titleLines = List.of();
        List<FormattedCharSequence> bodyLines = List.of();

        /**
         * Rebuilds at once when any key differs; otherwise rebuilds only after a refresh interval
         * has passed since lastBuildMs.
         */
        void tickUpdate(
                Minecraft mc,
                ItemStack held,
                int slot,
                boolean advanced,
                boolean shift,
                boolean ctrl,
                boolean alt,
                int screenW,
                int screenH,
                int maxWidth,
                long nowMs
        ) {
            Item it = held.m_41720_();
            int dmg = held.m_41773_();

            boolean hardChange =
                    !valid
                            || it != itemKey
                            || slot != slotKey
                            || dmg != damageKey
                            || advanced != advancedKey
                            || shift != shiftKey
                            || ctrl != ctrlKey
                            || alt != altKey
                            || screenW != screenWKey
                            || screenH != screenHKey
                            || maxWidth != maxWidthKey;

            if (hardChange) {
                rebuild(mc, held, slot, advanced, shift, ctrl, alt, screenW, screenH, maxWidth, nowMs);
                return;
            }

            // The periodic rebuild picks up tooltip changes the keys don't track; which of the two
            // intervals applies follows held.m_41782_(). With an interval of 250 and lastBuildMs
            // 1000, a call at 1249 does nothing and one at 1250 rebuilds.
            long interval = held.m_41782_()
                    ? HUDTooltipsConfig.REFRESH_TAGGED_MS.get()
                    : HUDTooltipsConfig.REFRESH_UNTAGGED_MS.get();

            if ((nowMs - lastBuildMs) >= interval) {
                rebuild(mc, held, slot, advanced, shift, ctrl, alt, screenW, screenH, maxWidth, nowMs);
            }
        }

        private void rebuild(
                Minecraft mc,
                ItemStack held,
                int slot,
                boolean advanced,
                boolean shift,
                boolean ctrl,
                boolean alt,
                int screenW,
                int screenH,
                int maxWidthCfg,
                long nowMs
        ) {
            try {
                // Cleared first so that if a later step throws, the half-updated fields are never
                // drawn.
                valid = false;

                // Keys and lastBuildMs are stored before the layout work, so a failed build still
                // records them; valid stays false, which makes the next tickUpdate call rebuild
                // again.
                itemKey = held.m_41720_();
                slotKey = slot;
                damageKey = held.m_41773_();
                advancedKey = advanced;
                shiftKey = shift;
                ctrlKey = ctrl;
                altKey = alt;
                screenWKey = screenW;
                screenHKey = screenH;
                maxWidthKey = maxWidthCfg;
                lastBuildMs = nowMs;

                cat = categorize(held);

                pad = HUDTooltipsConfig.PADDING.get();
                iconSize = HUDTooltipsConfig.ICON_SIZE.get();
                // Line height is one pixel more than the font's f_92710_ value, giving spacing
                // between wrapped lines.
                lineH = mc.f_91062_.f_92710_ + 1;

                int margin = HUDTooltipsConfig.MARGIN.get();
                int reservedBottom = HUDTooltipsConfig.RESERVED_BOTTOM.get();
                // The margin is capped at a quarter of the smaller screen side; with margin 20 on
                // a 320x60 screen it becomes 15.
                int effectiveMargin = Math.min(margin, Math.max(0, Math.min(screenW, screenH) / 4));
                // Panel width is the configured width, no wider than the screen minus both
                // margins, and never below 80; maxWidth 240 on a 200-wide screen with margin 10
                // gives 180.
                int maxPanelW = Math.max(80, Math.min(maxWidthCfg, screenW - effectiveMargin * 2));

                TitleLayout titleLayout = parseTitleLayout(HUDTooltipsConfig.TITLE_LAYOUT.get());
                // The icon is drawn only when SHOW_ICON is set and the layout is not TITLE_ONLY;
                // renderLocal repeats this rule.
                boolean showIcon = HUDTooltipsConfig.SHOW_ICON.get() && titleLayout != TitleLayout.TITLE_ONLY;

                int titleWrapW;
                // Only RIGHT_OF_ICON with an icon puts the icon beside the title, so only then is
                // the title wrapped narrower; maxPanelW 180, pad 5, icon 16, gap 4 gives 180 - 30
                // = 150. Both branches keep at least 60.
                if (showIcon && titleLayout != TitleLayout.ABOVE_ICON && titleLayout != TitleLayout.TITLE_ONLY) {
                    titleWrapW = Math.max(60, maxPanelW - (pad * 2 + iconSize + HUDTooltipsConfig.ICON_TITLE_GAP.get()));
                } else {
                    titleWrapW = Math.max(60, maxPanelW - pad * 2);
                }

                // The title is the Component from held.m_41786_(), wrapped to titleWrapW, then cut
                // to MAX_TITLE_LINES with an optional "..." line.
                titleLines = mc.f_91062_.m_92923_(held.m_41786_(), titleWrapW);
                titleLines = applyLimit(titleLines, HUDTooltipsConfig.MAX_TITLE_LINES.get(), HUDTooltipsConfig.SHOW_ELLIPSIS_LINE.get());

                // The tooltip flag follows the advanced key, so toggling that option changes both
                // the text and the cache key.
                var flag = advanced ? TooltipFlag.Default.f_256730_ : TooltipFlag.Default.f_256752_;
                List<Component> raw = held.m_41651_(mc.f_91074_, flag);

                int bodyWrapW = Math.max(60, maxPanelW - pad * 2);
                ArrayList<FormattedCharSequence> wrapped = new ArrayList<>(raw.size() * 2);
                for (Component c : raw) {
                    // Each tooltip component is wrapped separately, so breaks between components
                    // are kept and a long component spans several lines.
                    wrapped.addAll(mc.f_91062_.m_92923_(c, bodyWrapW));
                }

                // The body is first cut to MAX_BODY_LINES, then to what the total budget leaves
                // after the title.
                wrapped = applyLimitMutable(wrapped, HUDTooltipsConfig.MAX_BODY_LINES.get(), HUDTooltipsConfig.SHOW_ELLIPSIS_LINE.get());

                int maxTotal = HUDTooltipsConfig.MAX_TOTAL_LINES.get();
                if (maxTotal > 0) {
                    // The body gets only what remains of the total budget after the title lines.
                    // Title lines are never cut here; when they use it all, no body line is left.
                    int allowedBody = Math.max(0, maxTotal - titleLines.size());
                    // With MAX_TOTAL_LINES 10, three title lines and twelve body lines,
                    // allowedBody is 7, so seven body lines remain plus a "..." line when enabled;
                    // with three title lines and a budget of 3 the body is emptied.
                    wrapped = allowedBody > 0 ? applyLimitMutable(wrapped, allowedBody, HUDTooltipsConfig.SHOW_ELLIPSIS_LINE.get()) : new ArrayList<>();
                }

                bodyLines = wrapped;

                // Panel width follows the widest wrapped line of body and title.
                int maxLineW = 0;
                for (FormattedCharSequence s : bodyLines) {
                    maxLineW = Math.max(maxLineW, mc.f_91062_.m_92724_(s));
                }
                // Title lines count the icon and gap only in RIGHT_OF_ICON with an icon, matching
                // how renderLocal offsets the title.
                for (FormattedCharSequence s : titleLines) {
                    int add = (showIcon && titleLayout == TitleLayout.RIGHT_OF_ICON)
                            ? (iconSize + HUDTooltipsConfig.ICON_TITLE_GAP.get())
                            : 0;
                    maxLineW = Math.max(maxLineW, mc.f_91062_.m_92724_(s) + add);
                }

                // The panel is at least 150 wide unless maxPanelW is smaller; a widest line of 60
                // with pad 5 gives 70, raised to 150.
                int minPanelW = Math.min(150, maxPanelW);
                panelW = Mth.m_14045_(maxLineW + pad * 2, minPanelW, maxPanelW);

                int headerTop = HUDTooltipsConfig.HEADER_TOP_PADDING.get();
                // At least one line of height is reserved even when the title wrapped to nothing.
                int titleH = Math.max(1, titleLines.size()) * lineH;
                // ABOVE_ICON stacks title, 2 px, icon, 2 px; other layouts use the taller of icon
                // and title plus 2. With headerTop 4, one 10 px line and a 16 px icon: 4+16+2 = 22
                // beside, 4+10+2+16+2 = 34 above. Both stay at least 14.
                if (titleLayout == TitleLayout.ABOVE_ICON && showIcon) {
                    headerH = Math.max(14, headerTop + titleH + 2 + iconSize + 2);
                } else {
                    headerH = Math.max(14, headerTop + Math.max(iconSize, titleH) + 2);
                }

                // The reserved bottom space is capped at a third of the screen height.
                int bottomReserve = Math.min(reservedBottom, Math.max(0, screenH / 3));
                // Height may not drop below header, pad and one body line, even on a very short
                // screen.
                int maxPanelH = Math.max(headerH + pad + lineH, screenH - bottomReserve - effectiveMargin * 2);

                // baseH is the header, 4 px below it and the bottom pad; body lines are added on
                // top.
                int baseH = headerH + 4 + pad;
                int bodyH = bodyLines.size() * lineH;
                // Content taller than maxPanelH is cut to that height and the body scrolls; e.g.
                // headerH 22, pad 5 and thirty 10 px lines need 331, so with maxPanelH 200 the
                // panel is 200 tall.
                panelH = Math.max(headerH + pad, Math.min(maxPanelH, baseH + bodyH));

                valid = true;
            } catch (Throwable t) {
                // A failure leaves the cache invalid, so onRender hides the panel and the next
                // tick tries again.
                valid = false;
            }
        }

        /**
         * Rebuilds without tickUpdate's key and interval checks; onRender uses it when
         * quickMismatch reports a difference.
         */
        void forceRebuildNow(
                Minecraft mc,
                ItemStack held,
                int slot,
                boolean advanced,
                boolean shift,
                boolean ctrl,
                boolean alt,
                int screenW,
                int screenH,
                int maxWidth,
                long nowMs
        ) {
            rebuild(mc, held, slot, advanced, shift, ctrl, alt, screenW, screenH, maxWidth, nowMs);
        }

        /**
         * Same comparison as tickUpdate's hardChange, but only reports it; an invalid cache always
         * counts as a mismatch.
         */
        boolean quickMismatch(
                ItemStack held,
                int slot,
                boolean advanced,
                boolean shift,
                boolean ctrl,
                boolean alt,
                int screenW,
                int screenH,
                int maxWidth
        ) {
            if (!valid) return true;
            return held.m_41720_() != itemKey
                    || slot != slotKey
                    || held.m_41773_() != damageKey
                    || advanced != advancedKey
                    || shift != shiftKey
                    || ctrl != ctrlKey
                    || alt != altKey
                    || screenW != screenWKey
                    || screenH != screenHKey
                    || maxWidth != maxWidthKey;
        }

        /**
         * Keeps the first max lines and appends a "..." line when ellipsis is set, so the result
         * can hold max + 1 lines; 5 lines with max 3 give 4. A max of zero or less means no limit,
         * and an unchanged list is returned as the same instance.
         */
        private static List<FormattedCharSequence> applyLimit(List<FormattedCharSequence> lines, int max, boolean ellipsis) {
            if (max > 0 && lines.size() > max) {
                ArrayList<FormattedCharSequence> out = new ArrayList<>(max + (ellipsis ? 1 : 0));
                for (int i = 0; i < max; i++) out.add(lines.get(i));
                if (ellipsis) out.add(Component.m_237113_("...").m_7532_());
                return out;
            }
            return lines;
        }

        /**
         * Same cut as applyLimit, typed as ArrayList so rebuild can keep its body list in an
         * ArrayList local.
         */
        private static ArrayList<FormattedCharSequence> applyLimitMutable(ArrayList<FormattedCharSequence> lines, int max, boolean ellipsis) {
            if (max > 0 && lines.size() > max) {
                ArrayList<FormattedCharSequence> out = new ArrayList<>(max + (ellipsis ? 1 : 0));
                for (int i = 0; i < max; i++) out.add(lines.get(i));
                if (ellipsis) out.add(Component.m_237113_("...").m_7532_());
                return out;
            }
            return lines;
        }
    }

    /**
     * The single layout shared by tick, render and scroll handlers.
     */
    private static final CachedLayout CACHE = new CachedLayout();

    // Last rendered/hover bounds
    private static int lastX0, lastY0, lastX1, lastY1;
    /**
     * The last* bounds are the panel's screen rectangle after scale and motion; onMouseScroll
     * hit-tests against them and enableScaledScissor maps clip areas with them. lastPanelVisible
     * is true only while they belong to a panel actually drawn.
     */
    private static boolean lastPanelVisible = false;

    // Keep last item for fade-out
    private static ItemStack lastHeldForFade = ItemStack.f_41583_;

    // ======================================================================
    // Render
    // ======================================================================

    @SubscribeEvent
    public static void onRender(RenderGuiOverlayEvent.Post event) {
        // Runs only after the hotbar overlay, so the panel is drawn once per frame on top of it.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        // Without f_91074_ and f_91073_ there is nothing to read or draw.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        ItemStack held = mc.f_91074_.m_21205_();

        // Same visibility rule as onClientTick.
        boolean shouldShow = HeldTooltipState.isEnabled()
                && !shouldAutoHide(mc)
                && !HeldTooltipState.isAutoDismissed();

        // Remembers the stack while visible so the fade-out can still draw it after the tooltip is
        // hidden or the hand changes.
        if (shouldShow && !held.m_41619_()) {
            lastHeldForFade = held.m_41777_();
        }

        long nowMs = Util.m_137550_();

        float target = shouldShow ? 1.0f : 0.0f;
        updateAnimation(target, nowMs);

        // Fading out means the target is hidden but anim is still above 0.02.
        boolean fadingOut = (target == 0.0f) && (anim > 0.02f);

        ItemStack renderStack;
        if (shouldShow) {
            renderStack = held;
        } else if (fadingOut) {
            renderStack = lastHeldForFade;
        } else {
            renderStack = ItemStack.f_41583_;
        }

        // Once the fade is done, bounds are marked stale and the remembered stack is dropped.
        if (anim < 0.02f && target == 0.0f) {
            lastPanelVisible = false;
            lastHeldForFade = ItemStack.f_41583_;
            return;
        }

        // anim has already moved above, so while the cache is empty it keeps rising and
        // onClientTick builds once anim passes BUILD_VISIBLE_THRESHOLD.
        if (!CACHE.valid) {
            lastPanelVisible = false;
            return;
        }

        if (renderStack.m_41619_()) {
            lastPanelVisible = false;
            return;
        }

        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();

        // When visible and holding something, a key change is rebuilt within the frame rather than
        // waiting for the tick, but at most once per 10 ms; with lastBuildMs 5000 a mismatch at
        // 5008 waits and one at 5011 rebuilds.
        if (shouldShow && !held.m_41619_()) {
            boolean advanced = mc.f_91066_.f_92125_;
            boolean shift = Screen.m_96638_();
            boolean ctrl = Screen.m_96637_();
            boolean alt = Screen.m_96639_();
            int maxWidthCfg = HUDTooltipsConfig.MAX_WIDTH.get();
            int slot = mc.f_91074_.m_150109_().f_35977_;

            if (CACHE.quickMismatch(held, slot, advanced, shift, ctrl, alt, screenW, screenH, maxWidthCfg)) {
                if ((nowMs - CACHE.lastBuildMs) > 10L) {
                    CACHE.forceRebuildNow(mc, held, slot, advanced, shift, ctrl, alt, screenW, screenH, maxWidthCfg, nowMs);
                }
            }
        }

        float cfgScale = (float) HUDTooltipsConfig.SCALE.get().doubleValue();
        int margin = HUDTooltipsConfig.MARGIN.get();
        int reservedBottom = HUDTooltipsConfig.RESERVED_BOTTOM.get();

        int offX = HUDTooltipsConfig.OFFSET_X.get();
        int offY = HUDTooltipsConfig.OFFSET_Y.get();

        Anchor anchor = parseAnchor(HUDTooltipsConfig.ANCHOR.get());

        // Alpha and the dismiss shrink use smootherstep; the slide uses overshooting easeOutBack
        // when entering and easeOutCubic when leaving.
        float ease = smootherstep(anim);
        float travelEase = fadingOut ? easeOutCubic(anim) : easeOutBack(anim);
        float alphaEase = smootherstep(anim);

        // Subtle living motion.
        float pop = 1.0f
                + (float) Math.sin(anim * Math.PI) * 0.012f
                + entranceWobble(anim) * 0.010f;

        // Shrinks the panel by up to 2% while fading out; ease 0.5 gives a factor of 0.99.
        float dismissShrink = fadingOut ? (1.0f - (1.0f - ease) * 0.020f) : 1.0f;
        float desiredScale = cfgScale * pop * dismissShrink;

        // The scale may be lowered so the panel fits the screen.
        float totalScale = fitScaleToScreen(anchor, desiredScale, screenW, screenH, margin, reservedBottom);
        // Rounding up keeps the stored bounds covering the whole scaled panel; at least 1 px each
        // way.
        int drawW = Math.max(1, (int) Math.ceil(CACHE.panelW * totalScale));
        int drawH = Math.max(1, (int) Math.ceil(CACHE.panelH * totalScale));

        int x = computeX(anchor, screenW, margin, drawW, offX);
        int y = computeY(anchor, screenH, margin, reservedBottom, drawH, offY);

        // Slide distance is panelH / 5 kept within 8..18 px; panelH 60 gives 12.
        int slidePx = Math.min(18, Math.max(8, CACHE.panelH / 5));

        // Top anchors slide in from above, bottom anchors from below.
        int slideDir = switch (anchor) {
            case TOP_LEFT, TOP_RIGHT -> -1;
            case BOTTOM_LEFT, BOTTOM_RIGHT -> 1;
        };

        // The horizontal wobble sign flips between left and right anchors.
        int wobbleDir = switch (anchor) {
            case TOP_LEFT, BOTTOM_LEFT -> 1;
            case TOP_RIGHT, BOTTOM_RIGHT -> -1;
        };

        // Offset shrinks as travelEase rises; with a bottom anchor, travelEase 0.5 and slidePx 12
        // the panel sits 6 px low, and 0 px at anim 1.
        int slideY = Math.round(slideDir * (1.0f - travelEase) * slidePx);
        int wobbleX = fadingOut ? 0 : Math.round(wobbleDir * entranceWobble(anim) * 3.0f);
        // Vertical wobble is scaled by 1 - anim, so it dies out as the panel settles; none while
        // fading out.
        int wobbleY = fadingOut ? 0 : Math.round((float) Math.sin(anim * Math.PI * 3.1f) * (1.0f - anim) * 2.0f);

        x += wobbleX;
        y += slideY + wobbleY;

        // Stored before renderLocal because enableScaledScissor reads these bounds within the same
        // frame.
        lastX0 = x;
        lastY0 = y;
        lastX1 = x + drawW;
        lastY1 = y + drawH;
        lastPanelVisible = true;

        GuiGraphics gui = event.getGuiGraphics();

        // The pose is moved to x,y and scaled by totalScale so renderLocal draws in unscaled panel
        // units from 0,0; the call after renderLocal balances the opening one.
        gui.m_280168_().m_85836_();
        gui.m_280168_().m_252880_(x, y, 0);
        gui.m_280168_().m_85841_(totalScale, totalScale, 1.0f);

        renderLocal(gui, mc, renderStack, alphaEase);

        gui.m_280168_().m_85849_();
    }

    /**
     * Draws in panel-local units in back-to-front order: shadow, background, glow, border, accent,
     * sheen, title with icon, then the clipped, scrolled body. ease scales every configured
     * opacity.
     */
    private static void renderLocal(GuiGraphics gui, Minecraft mc, ItemStack held, float ease) {
        int x0 = 0;
        int y0 = 0;
        int x1 = CACHE.panelW;
        int y1 = CACHE.panelH;

        Cat cat = CACHE.cat;

        int accentRGB = getAccentRGB(cat);
        int bgTopRGB = getBgTopRGB(cat);
        int bgBotRGB = getBgBotRGB(cat);

        // Each part's alpha is ease times its configured opacity; ease 0.5 with OPACITY_PANEL 200
        // gives 100.
        int panelA = (int) (ease * HUDTooltipsConfig.OPACITY_PANEL.get());
        int shadowA = (int) (ease * HUDTooltipsConfig.OPACITY_SHADOW.get());
        int borderA = (int) (ease * HUDTooltipsConfig.OPACITY_BORDER.get());
        int accentA = (int) (ease * HUDTooltipsConfig.OPACITY_ACCENT.get());
        int sheenBaseA = (int) (ease * HUDTooltipsConfig.OPACITY_SHEEN.get());

        // Shadow, glow and sheen are left out until ease passes 0.12, so only the plain panel
        // shows early in a fade.
        boolean fancy = ease > 0.12f;

        // Shadow (soft-ish)
        if (HUDTooltipsConfig.DRAW_SHADOW.get() && fancy) {
            // Three offset copies of one translucent color overlap, so the shadow is darkest where
            // all three cover.
            int sh = HUDTooltipsConfig.argb(shadowA, 0x000000);
            gui.m_280509_(x0 + 4, y0 + 4, x1 + 4, y1 + 4, sh);
            gui.m_280509_(x0 + 2, y0 + 3, x1 + 2, y1 + 3, sh);
            gui.m_280509_(x0 + 1, y0 + 2, x1 + 1, y1 + 2, sh);
        }

        // Background
        if (HUDTooltipsConfig.DRAW_GRADIENT_BG.get()) {
            int top = HUDTooltipsConfig.argb((int)(panelA * 0.85f), bgTopRGB);
            int mid = HUDTooltipsConfig.argb((int)(panelA * 0.95f), mixRGB(bgTopRGB, bgBotRGB, 0.5f));
            int bot = HUDTooltipsConfig.argb(panelA, bgBotRGB);

            // Three bands of panelH / 3 each; the last band runs to y1 and takes the remainder,
            // e.g. 33, 33, 34 for panelH 100.
            int h1 = CACHE.panelH / 3;
            int h2 = CACHE.panelH / 3;

            gui.m_280509_(x0, y0, x1, y0 + h1, top);
            gui.m_280509_(x0, y0 + h1, x1, y0 + h1 + h2, mid);
            gui.m_280509_(x0, y0 + h1 + h2, x1, y1, bot);
        } else {
            gui.m_280509_(x0, y0, x1, y1, HUDTooltipsConfig.argb(panelA, bgBotRGB));
        }

        // Soft inner glow
        if (fancy) {
            gui.m_280509_(x0 + 1, y0 + 1, x1 - 1, y0 + 2, HUDTooltipsConfig.argb((int)(ease * 18), 0xFFFFFF));
        }

        // Border
        int border = HUDTooltipsConfig.argb(borderA, 0xDCE8FF);
        // One-pixel border on all four sides.
        gui.m_280509_(x0, y0, x1, y0 + 1, border);
        gui.m_280509_(x0, y1 - 1, x1, y1, border);
        gui.m_280509_(x0, y0, x0 + 1, y1, border);
        gui.m_280509_(x1 - 1, y0, x1, y1, border);

        // Accent
        gui.m_280509_(x0, y0 + 1, x0 + 2, y1 - 1, HUDTooltipsConfig.argb(accentA, accentRGB));
        // The divider line sits exactly at headerH, the same offset the body area starts from.
        gui.m_280509_(x0 + 2, y0 + CACHE.headerH, x1 - 2, y0 + CACHE.headerH + 1, HUDTooltipsConfig.argb((int)(ease * 26), 0xFFFFFF));

        // Gentle breathing + moving sheen
        if (HUDTooltipsConfig.DRAW_SHEEN.get() && fancy) {
            // t is an integer read from f_19797_ each frame and drives both the pulse and the band
            // position.
            int t = mc.f_91074_.f_19797_;
            // breathe ranges 0.1..1.0, so sheen alpha ranges from 0.88 to 1.6 times its base.
            float breathe = 0.55f + 0.45f * (float) Math.sin(t * 0.06f);
            int sheenA = (int)(sheenBaseA * (0.8f + 0.8f * breathe));
            int sheen = HUDTooltipsConfig.argb(sheenA, mixRGB(0xFFFFFF, accentRGB, 0.22f));

            // The band moves 2 px per step of t and wraps with period panelW + 70, starting 35 px
            // left of the panel; with panelW 150 and t 10 it sits at -15.
            int bandX = ((t * 2) % (CACHE.panelW + 70)) - 35;
            int sx0 = x0 + bandX;
            int sx1 = sx0 + 20;
            int sy0 = y0 + 3;
            int sy1 = y0 + 7;

            // Drawn only when the band overlaps the panel, with both strips clamped to its edges;
            // the second strip is offset 10 px right and sits below the first.
            if (sx1 > x0 && sx0 < x1) {
                gui.m_280509_(Mth.m_14045_(sx0, x0, x1), sy0, Mth.m_14045_(sx1, x0, x1), sy1, sheen);
                gui.m_280509_(Mth.m_14045_(sx0 + 10, x0, x1), sy1, Mth.m_14045_(sx1 + 10, x0, x1), sy1 + 3, sheen);
            }
        }

        TitleLayout titleLayout = parseTitleLayout(HUDTooltipsConfig.TITLE_LAYOUT.get());
        IconSide iconSide = parseIconSide(HUDTooltipsConfig.ICON_SIDE.get());
        boolean showIcon = HUDTooltipsConfig.SHOW_ICON.get() && titleLayout != TitleLayout.TITLE_ONLY;

        int pad = CACHE.pad;
        int iconSize = CACHE.iconSize;
        int headerTop = y0 + HUDTooltipsConfig.HEADER_TOP_PADDING.get();
        int gap = HUDTooltipsConfig.ICON_TITLE_GAP.get();
        int titleYOffset = HUDTooltipsConfig.TITLE_Y_OFFSET.get();
        int iconYOffset = HUDTooltipsConfig.ICON_Y_OFFSET.get();

        int iconX = x0 + pad;
        int iconY = headerTop + iconYOffset;
        int titleX = x0 + pad;
        int titleY = headerTop + titleYOffset;

        // Icon on the left puts the title after icon and gap; icon on the right keeps the title at
        // pad and puts the icon at the right edge. rebuild reserves icon width for the title in
        // both cases.
        if (showIcon && titleLayout == TitleLayout.RIGHT_OF_ICON) {
            if (iconSide == IconSide.LEFT) {
                iconX = x0 + pad;
                titleX = iconX + iconSize + gap;
            } else {
                iconX = x1 - pad - iconSize;
                titleX = x0 + pad;
            }
        }

        // ABOVE_ICON draws all title lines first, then the icon 2 px below the last one.
        if (titleLayout == TitleLayout.ABOVE_ICON && showIcon) {
            int ty = titleY;
            for (FormattedCharSequence line : CACHE.titleLines) {
                gui.m_280649_(mc.f_91062_, line, x0 + pad, ty, 0xFFF7FAFF, false);
                ty += CACHE.lineH;
            }
            renderScaledItem(gui, held, x0 + pad, ty + 2 + iconYOffset, iconSize);
        } else {
            if (showIcon) {
                renderScaledItem(gui, held, iconX, iconY, iconSize);
            }

            int ty = titleY;
            // TITLE_ONLY starts the title at pad; without an icon titleX already equals pad.
            int tx = (titleLayout == TitleLayout.TITLE_ONLY) ? (x0 + pad) : titleX;
            for (FormattedCharSequence line : CACHE.titleLines) {
                gui.m_280649_(mc.f_91062_, line, tx, ty, 0xFFF7FAFF, false);
                ty += CACHE.lineH;
            }
        }

        // The body area runs from just below the divider to the bottom pad.
        int bodyX = x0 + pad;
        int bodyTop = y0 + CACHE.headerH + 2;
        int bodyBottom = y1 - pad;
        int bodyHeight = Math.max(0, bodyBottom - bodyTop);

        if (bodyHeight <= 0) return;
        if (CACHE.bodyLines.isEmpty()) return;

        // The scissor is enabled only after the early returns, so each call here is matched by the
        // disable at the end.
        enableScaledScissor(gui, bodyX, bodyTop, x1 - pad, bodyBottom);

        int lineH = CACHE.lineH;
        int contentHeight = CACHE.bodyLines.size() * lineH;
        // Twenty 10 px lines in a 120 px area give maxScroll 80.
        int maxScroll = Math.max(0, contentHeight - bodyHeight);
        CACHE.scrollPx = Mth.m_14045_(CACHE.scrollPx, 0, maxScroll);

        int firstLine = CACHE.scrollPx / lineH;
        int yOffset = -(CACHE.scrollPx % lineH);

        int yDraw = bodyTop + yOffset;
        for (int i = firstLine; i < CACHE.bodyLines.size(); i++) {
            // Lines below the area are skipped; partly visible ones are clipped by the scissor.
            if (yDraw > bodyBottom) break;
            gui.m_280649_(mc.f_91062_, CACHE.bodyLines.get(i), bodyX, yDraw, 0xFFEAF1FF, false);
            yDraw += lineH;
        }

        gui.m_280618_();
    }

    /**
     * The item is drawn at iconSize / 16 scale, kept within 0.5..4; an iconSize of 24 gives 1.5.
     */
    private static void renderScaledItem(GuiGraphics gui, ItemStack stack, int x, int y, int iconSize) {
        float iconScale = Mth.m_14036_(iconSize / 16.0f, 0.5f, 4.0f);
        gui.m_280168_().m_85836_();
        gui.m_280168_().m_252880_(x, y, 0);
        gui.m_280168_().m_85841_(iconScale, iconScale, 1.0f);
        gui.m_280480_(stack, 0, 0);
        gui.m_280168_().m_85849_();
    }

    /**
     * The scissor takes screen coordinates while renderLocal works in scaled panel units, so local
     * points are mapped through the ratio of the drawn bounds to the panel size. With panelW 150
     * drawn 225 wide, sx is 1.5 and localX0 5 at lastX0 100 maps to 108.
     */
    private static void enableScaledScissor(GuiGraphics gui, int localX0, int localY0, int localX1, int localY1) {
        int screenW = Math.max(1, lastX1 - lastX0);
        int screenH = Math.max(1, lastY1 - lastY0);
        float sx = (float) screenW / Math.max(1, CACHE.panelW);
        float sy = (float) screenH / Math.max(1, CACHE.panelH);

        int scX0 = lastX0 + Math.round(localX0 * sx);
        int scY0 = lastY0 + Math.round(localY0 * sy);
        int scX1 = lastX0 + Math.round(localX1 * sx);
        int scY1 = lastY0 + Math.round(localY1 * sy);

        gui.m_280588_(scX0, scY0, scX1, scY1);
    }

    // ======================================================================
    // Tick update
    // ======================================================================

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per client tick, at the END phase.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        ItemStack held = mc.f_91074_.m_21205_();
        int slot = mc.f_91074_.m_150109_().f_35977_;

        boolean autoHide = shouldAutoHide(mc);

        // Auto-dismiss is ticked every tick before the visibility check, with the stack, the slot
        // and whether the tooltip is enabled and not auto-hidden; isAutoDismissed on the next line
        // reads the outcome.
        HeldTooltipState.tickAutoDismiss(
                held,
                slot,
                HeldTooltipState.isEnabled() && !autoHide
        );

        boolean shouldShow = HeldTooltipState.isEnabled() && !autoHide && !HeldTooltipState.isAutoDismissed();
        if (!shouldShow) return;

        float thresh = (float) HUDTooltipsConfig.BUILD_VISIBLE_THRESHOLD.get().doubleValue();
        // No building below the threshold; onRender raises anim even while the cache is empty, so
        // the first build follows shortly after showing starts.
        if (anim < thresh) return;

        if (held.m_41619_() && anim < 0.02f) {
            CACHE.valid = false;
            return;
        }

        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();

        boolean advanced = mc.f_91066_.f_92125_;
        boolean shift = Screen.m_96638_();
        boolean ctrl = Screen.m_96637_();
        boolean alt = Screen.m_96639_();
        int maxWidthCfg = HUDTooltipsConfig.MAX_WIDTH.get();

        long now = Util.m_137550_();
        // tickUpdate decides between an immediate rebuild, a periodic one, or none.
        CACHE.tickUpdate(mc, held, slot, advanced, shift, ctrl, alt, screenW, screenH, maxWidthCfg, now);
    }

    // ======================================================================
    // Scroll
    // ======================================================================

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        // Scrolling applies only while the panel was drawn and the same visibility conditions as
        // rendering hold.
        if (!lastPanelVisible) return;
        if (!HeldTooltipState.isEnabled()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        if (shouldAutoHide(mc)) return;
        if (!CACHE.valid) return;

        double mx = event.getMouseX();
        double my = event.getMouseY();

        // Hit test against the bounds stored by the last onRender, edges included.
        if (mx < lastX0 || mx > lastX1 || my < lastY0 || my > lastY1) return;

        double delta = event.getScrollDelta();
        if (delta == 0) return;

        // Each notch moves two lines, at least 10 px; lineH 10 gives 20. Only the sign of the
        // delta counts, and a positive delta lowers scrollPx; renderLocal clamps it on the next
        // frame.
        int step = Math.max(10, CACHE.lineH * 2);
        int dir = (int) Math.signum(delta);

        CACHE.scrollPx -= dir * step;
        // Canceling marks the scroll as used by the panel.
        event.setCanceled(true);
    }

    // ======================================================================
    // Auto hide
    // ======================================================================

    private static boolean shouldAutoHide(Minecraft mc) {
        // Hidden when f_92062_ or f_92063_ is set or f_91080_ is non-null.
        if (mc.f_91066_.f_92062_) return true;
        if (mc.f_91066_.f_92063_) return true;
        return mc.f_91080_ != null;
    }

    // ======================================================================
    // Animation easing
    // ======================================================================

    private static void updateAnimation(float target, long nowMs) {
        // A damped spring stepped in units of 1/60 s so its speed is the same at any frame rate;
        // dt is clamped to 1..80 ms so a stall can't jump the animation. From rest at 0 toward 1
        // with dt 1/60: accel 0.34, vel 0.34 × 0.70 = 0.238, anim 0.238.
        if (lastRenderMs <= 0L) lastRenderMs = nowMs;

        float dt = (nowMs - lastRenderMs) / 1000.0f;
        dt = Mth.m_14036_(dt, 0.001f, 0.080f);
        lastRenderMs = nowMs;

        // Showing uses a stiffer pull and less damping than hiding.
        float targetLag = target > anim ? 0.34f : 0.28f;
        float damping = target > anim ? 0.70f : 0.76f;

        float frameSteps = dt * 60.0f;
        float accel = (target - anim) * targetLag * frameSteps;
        vel = (vel + accel) * (float) Math.pow(damping, frameSteps);
        anim = Mth.m_14036_(anim + vel * frameSteps, 0.0f, 1.0f);

        // Velocity is cleared at either end so the clamped value doesn't keep pushing against the
        // bound.
        if (anim == 0.0f || anim == 1.0f) {
            vel = 0.0f;
        }
    }

    /**
     * Caps the scale so the scaled panel fits inside the screen minus a margin of at most a fifth
     * of the smaller side; bottom anchors also lose the reserved bottom space. The result never
     * exceeds desiredScale and is not lowered below 0.30 even when the panel still won't fit.
     * Panel width 200 with 300 available and desired 2 gives 1.5.
     */
    private static float fitScaleToScreen(Anchor anchor, float desiredScale, int screenW, int screenH, int margin, int reservedBottom) {
        int safeMargin = Math.min(margin, Math.max(0, Math.min(screenW, screenH) / 5));

        float availableW = Math.max(24.0f, screenW - (safeMargin * 2.0f));
        float availableH = Math.max(24.0f, screenH - (safeMargin * 2.0f) - switch (anchor) {
            case TOP_LEFT, TOP_RIGHT -> 0.0f;
            case BOTTOM_LEFT, BOTTOM_RIGHT -> Math.min(reservedBottom, Math.max(0, screenH - (safeMargin * 2) - 24));
        });

        float fit = desiredScale;
        if (CACHE.panelW > 0) {
            fit = Math.min(fit, availableW / CACHE.panelW);
        }
        if (CACHE.panelH > 0) {
            fit = Math.min(fit, availableH / CACHE.panelH);
        }

        return Mth.m_14036_(fit, 0.30f, desiredScale);
    }

    /**
     * A sine of about 1.2 periods scaled by 1 - x, so it is zero at both 0 and 1.
     */
    private static float entranceWobble(float x) {
        x = Mth.m_14036_(x, 0.0f, 1.0f);
        return (float) Math.sin(x * Math.PI * 2.45f) * (1.0f - x);
    }

    /**
     * 6x^5 - 15x^4 + 10x^3, flat at both ends; 0.5 maps to 0.5.
     */
    private static float smootherstep(float x) {
        x = Mth.m_14036_(x, 0.0f, 1.0f);
        return x * x * x * (x * (x * 6.0f - 15.0f) + 10.0f);
    }

    /**
     * 1 - (1 - x)^3: fast start, slow finish; 0.5 maps to 0.875.
     */
    private static float easeOutCubic(float x) {
        x = 1.0f - Mth.m_14036_(x, 0.0f, 1.0f);
        return 1.0f - x * x * x;
    }

    // A tiny spring feel without obvious bounce.
    private static float easeOutBack(float x) {
        // With x shifted into -1..0 the result is 1 + 2.22x^3 + 1.22x^2: 0 at the start, 1 at the
        // end, about 1.03 at 0.8, so the slide overshoots slightly before settling.
        x = Mth.m_14036_(x, 0.0f, 1.0f) - 1.0f;
        float c1 = 1.22f;
        float c3 = c1 + 1.0f;
        return 1.0f + c3 * x * x * x + c1 * x * x;
    }

    /**
     * Left anchors measure from the left edge, right anchors from the right, so a positive offset
     * moves the panel inward in both cases.
     */
    private static int computeX(Anchor a, int screenW, int margin, int drawW, int offX) {
        int preferred = switch (a) {
            case TOP_LEFT, BOTTOM_LEFT -> margin + offX;
            case TOP_RIGHT, BOTTOM_RIGHT -> screenW - margin - drawW - offX;
        };
        return clampPanelPosition(preferred, margin, screenW - drawW - margin, screenW, drawW);
    }

    /**
     * Bottom anchors sit above the reserved space, which shrinks when the panel wouldn't fit;
     * screenH 240, margin 10, drawH 200 and reserve 40 give min(40, 20) = 20 and a preferred y of
     * 20 - offY.
     */
    private static int computeY(Anchor a, int screenH, int margin, int reservedBottom, int drawH, int offY) {
        int preferred;
        switch (a) {
            case TOP_LEFT, TOP_RIGHT -> preferred = margin + offY;
            case BOTTOM_LEFT, BOTTOM_RIGHT -> {
                int reserve = Math.min(reservedBottom, Math.max(0, screenH - margin * 2 - drawH));
                preferred = screenH - reserve - drawH - offY;
            }
            default -> preferred = margin + offY;
        }
        return clampPanelPosition(preferred, margin, screenH - drawH - margin, screenH, drawH);
    }

    /**
     * A panel at least as large as the screen gets a zero or negative position; 300 on 240 gives
     * -60. When the margins leave no room it is centered: 230 on 240 with margin 10 gives 5.
     * Otherwise the preferred position is clamped between the margins.
     */
    private static int clampPanelPosition(int preferred, int min, int max, int screenSize, int drawSize) {
        if (drawSize >= screenSize) return Math.min(0, screenSize - drawSize);
        if (max < min) return Math.max(0, (screenSize - drawSize) / 2);
        return Mth.m_14045_(preferred, min, max);
    }

    /**
     * The first match wins, so order matters: stacks for which m_41614_ is true are FOODS before
     * the BlockItem check, and an ArmorItem carrying one of the five tags is TOOLS.
     */
    private static Cat categorize(ItemStack stack) {
        Item item = stack.m_41720_();

        if (item instanceof EnchantedBookItem) return Cat.ENCH;
        if (item instanceof PotionItem || item instanceof SplashPotionItem || item instanceof LingeringPotionItem) return Cat.POTIONS;
        if (stack.m_41614_()) return Cat.FOODS;
        if (item instanceof BlockItem) return Cat.BLOCKS;

        if (item instanceof TieredItem
                || stack.m_204117_(ItemTags.f_271388_) || stack.m_204117_(ItemTags.f_271207_) || stack.m_204117_(ItemTags.f_271360_)
                || stack.m_204117_(ItemTags.f_271138_) || stack.m_204117_(ItemTags.f_271298_)
                || item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem) {
            return Cat.TOOLS;
        }

        if (item instanceof ArmorItem) return Cat.ARMOR;

        return Cat.ITEMS;
    }

    /**
     * These switch expressions cover every Cat constant with no default, so adding a category
     * fails to compile until each one gets a case.
     */
    private static int getAccentRGB(Cat c) {
        return switch (c) {
            case BLOCKS -> HUDTooltipsConfig.COLOR_BLOCKS_RGB.get();
            case TOOLS  -> HUDTooltipsConfig.COLOR_TOOLS_RGB.get();
            case FOODS  -> HUDTooltipsConfig.COLOR_FOODS_RGB.get();
            case ITEMS  -> HUDTooltipsConfig.COLOR_ITEMS_RGB.get();
            case POTIONS-> HUDTooltipsConfig.COLOR_POTIONS_RGB.get();
            case ENCH   -> HUDTooltipsConfig.COLOR_ENCH_BOOKS_RGB.get();
            case ARMOR  -> HUDTooltipsConfig.COLOR_ARMOR_RGB.get();
        };
    }

    private static int getBgTopRGB(Cat c) {
        return switch (c) {
            case BLOCKS -> HUDTooltipsConfig.BG_BLOCKS_TOP.get();
            case TOOLS  -> HUDTooltipsConfig.BG_TOOLS_TOP.get();
            case FOODS  -> HUDTooltipsConfig.BG_FOODS_TOP.get();
            case ITEMS  -> HUDTooltipsConfig.BG_ITEMS_TOP.get();
            case POTIONS-> HUDTooltipsConfig.BG_POTIONS_TOP.get();
            case ENCH   -> HUDTooltipsConfig.BG_ENCH_TOP.get();
            case ARMOR  -> HUDTooltipsConfig.BG_ARMOR_TOP.get();
        };
    }

    private static int getBgBotRGB(Cat c) {
        return switch (c) {
            case BLOCKS -> HUDTooltipsConfig.BG_BLOCKS_BOT.get();
            case TOOLS  -> HUDTooltipsConfig.BG_TOOLS_BOT.get();
            case FOODS  -> HUDTooltipsConfig.BG_FOODS_BOT.get();
            case ITEMS  -> HUDTooltipsConfig.BG_ITEMS_BOT.get();
            case POTIONS-> HUDTooltipsConfig.BG_POTIONS_BOT.get();
            case ENCH   -> HUDTooltipsConfig.BG_ENCH_BOT.get();
            case ARMOR  -> HUDTooltipsConfig.BG_ARMOR_BOT.get();
        };
    }

    private static float smoothstep(float x) {
        x = Mth.m_14036_(x, 0.0f, 1.0f);
        return x * x * (3.0f - 2.0f * x);
    }

    /**
     * Mixes each 8-bit channel linearly and truncates; alpha bits are dropped. Mixing 0xFFFFFF and
     * 0x000000 at 0.5 gives 0x7F7F7F.
     */
    private static int mixRGB(int a, int b, float t) {
        t = Mth.m_14036_(t, 0.0f, 1.0f);
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int r = (int) (ar + (br - ar) * t);
        int g = (int) (ag + (bg - ag) * t);
        int bl = (int) (ab + (bb - ab) * t);
        return (r << 16) | (g << 8) | bl;
    }

    private enum Cat { BLOCKS, TOOLS, FOODS, ITEMS, POTIONS, ENCH, ARMOR }
    /**
     * Anchor, TitleLayout and IconSide constants are matched by name against config strings in the
     * parse methods below.
     */
    private enum Anchor { BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT, TOP_RIGHT }
    private enum TitleLayout { RIGHT_OF_ICON, ABOVE_ICON, TITLE_ONLY }
    private enum IconSide { LEFT, RIGHT }

    /**
     * Matches case-insensitively through toUpperCase in the default locale; null or an unknown
     * name falls back to BOTTOM_LEFT.
     */
    private static Anchor parseAnchor(String s) {
        if (s == null) return Anchor.BOTTOM_LEFT;
        try { return Anchor.valueOf(s.toUpperCase()); }
        catch (Exception ignored) { return Anchor.BOTTOM_LEFT; }
    }

    /**
     * Null or an unknown name falls back to RIGHT_OF_ICON.
     */
    private static TitleLayout parseTitleLayout(String s) {
        if (s == null) return TitleLayout.RIGHT_OF_ICON;
        try { return TitleLayout.valueOf(s.toUpperCase()); }
        catch (Exception ignored) { return TitleLayout.RIGHT_OF_ICON; }
    }

    /**
     * Null or an unknown name falls back to LEFT.
     */
    private static IconSide parseIconSide(String s) {
        if (s == null) return IconSide.LEFT;
        try { return IconSide.valueOf(s.toUpperCase()); }
        catch (Exception ignored) { return IconSide.LEFT; }
    }
}
