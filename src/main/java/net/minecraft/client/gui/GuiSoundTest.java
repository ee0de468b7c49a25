/*
 * Provides a screen for auditioning sound events. It loads every event from
 * SoundRepository.SOUNDS, lets the user step through them with arrow buttons, and plays or stops
 * the selected one through the client sound manager. init builds the buttons and text fields with
 * lambda listeners that write straight into this screen's fields (entryIndex, currentEntry,
 * volume, pitch, showURL). keyTyped and tick forward input and ticks to the listener-aware
 * controls, and drawScreen paints the background band, the controls and the ID of the selected
 * event. Played sounds share the source name "debug", which is how the stop button finds them.
 */
package net.minecraft.client.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.modelviewer.elements.GuiListenerButton;
import net.minecraft.client.gui.modelviewer.elements.GuiListenerTextField;
import net.minecraft.client.gui.modelviewer.elements.IListenerElement;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.sound.SoundEntry;
import net.minecraft.client.sound.SoundEvent;
import net.minecraft.client.sound.SoundRepository;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Utils;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiSoundTest extends GuiScreen {
	
	/**
	 * TOP_SPACING is both the height of the top band and the row step used to place controls above
	 * the bottom band; BUTTON_SPACING is the gap between neighbouring controls.
	 */
	private static final int TOP_SPACING = 24;
	private static final int BUTTON_SPACING = 4;
	
    /**
     * top and bottom bound the middle band in pixels; init sets them from the screen height, and
     * both the background drawing and the button layout use them.
     */
    protected int top;
    protected int bottom;
    /**
     * entryIndex and currentEntry are only assigned together, in initRepos and cycleEntry, so
     * currentEntry is the event at entryIndex in allEntries.
     */
    protected int entryIndex = 0;
    
    @Nullable
    protected SoundEvent currentEntry;
    
    protected List<SoundEvent> allEntries;
    
    protected GuiListenerButton leftEntry;
    
    /**
     * Updated from the Vol: and Pitch: text fields as they are typed in; 1.0 is also the value a
     * left-control click restores.
     */
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    
    protected boolean showURL = true;
    
    public GuiSoundTest(GuiScreen parent)
    {
    	super(parent);
    	// Init
    	initRepos();
    }
    
    /**
     * Reloads the event list and selects the first event; the reload button also calls this after
     * rebuilding the sound engine, so the selection restarts at index 0.
     */
    public void initRepos() {
    	this.allEntries = SoundRepository.SOUNDS.getAllEvents();
    	this.currentEntry = this.allEntries.get(0);
    	this.entryIndex = 0;
    }
    
    @Override
    public void keyTyped(char c, int key, int mouseX, int mouseY)
    {
        // Escape returns to the parent screen, but the key is still passed on to the hovered
        // listener elements below.
        if(key == Keyboard.KEY_ESCAPE)
        {
            mc.displayGuiScreen(this.parentScreen);
        }
        // Loops over a copy of controlList so that a handler which adds or removes controls does
        // not disturb the loop; only controls under the mouse receive the key.
        for(GuiButton button : new ArrayList<>(controlList))
        {
        	if(button instanceof IListenerElement && button.isHovered(mouseX, mouseY)) ((IListenerElement)button).onKeyTyped(c, key);
        }
    }
    
    @Override
    public void tick()
    {
    	// Works on a copy of controlList for the same reason as keyTyped; every GuiListenerButton
    	// is ticked, hovered or not.
    	for(GuiButton button : new ArrayList<>(controlList))
    	{
    		if(button instanceof GuiListenerButton) ((GuiListenerButton)button).tick();
    	}
    }
    
    @Override
    public void init()
    {
    	this.top = TOP_SPACING;
        // With a height of 240, bottom = 240 - 24 - 4 = 212. The Done button then sits below the
        // band at y = 216, Play and Stop at 188, the arrows at 164, the volume field at 140 and
        // the pitch field at 116.
        this.bottom = this.height - TOP_SPACING - BUTTON_SPACING;
    	
    	// Done Button:
    	this.add(new GuiListenerButton(0, this.width / 2 - 100, this.height - TOP_SPACING, 200, 20, I18n.getInstance().translateKey("gui.sound_test.button.done"))
    			.setActionListener(() -> {
    				// Done closes to no screen at all after onClosed, whereas Escape returns to
    				// parentScreen.
    				this.onClosed();mc.displayGuiScreen(null);}));
    	
    	// Left Entry:
    	this.leftEntry = this.add(new GuiListenerButton(11, this.width - 48, this.bottom - 48, 20, 20, "<").setActionListener(() -> this.cycleEntry(-1)));
    	// Right Entry:
    	this.add(new GuiListenerButton(12, this.width - TOP_SPACING, this.bottom - 48, 20, 20, ">").setActionListener(() -> this.cycleEntry(1)));
    	
    	// Play:
    	GuiListenerButton b = this.add(new GuiListenerButton(20, this.width / 2 - 100, this.bottom - TOP_SPACING, 200, 20, I18n.getInstance().translateKey("gui.sound_test.button.play")).setActionListener(this::playEntry));
    	// Of all the buttons built here, only Play has playSound cleared; the others keep their
    	// default.
    	b.playSound = false;
    	// The stop button sits just right of the 200-wide Play button, at the centre plus 100 plus
    	// a 4-pixel gap.
    	this.add(new GuiListenerButton(22, this.width / 2 + 100 + BUTTON_SPACING, this.bottom - TOP_SPACING, 20, 20, "X").setActionListener(this::stopSound));
    	
    	// Open Directory:
    	this.add(new GuiListenerButton(30, BUTTON_SPACING, this.bottom - TOP_SPACING, 20, 20, "")
    	.setActionListener(() -> Utils.openDirectory(new File(this.mc.getMinecraftDir(), "resources")))
    	.setTextures("minecraft:gui/misc/button_folder", "minecraft:gui/misc/button_folder_highlighted", "minecraft:gui/misc/button_folder"));
    	
    	// Show URL
    	this.add(new GuiListenerButton(31, BUTTON_SPACING + BUTTON_SPACING + 20, this.bottom - TOP_SPACING, 20, 20, "V"))
    	.setActionListener(() -> this.showURL = !this.showURL);
    	
    	// Reload sound engine
    	this.add(new GuiListenerButton(32, BUTTON_SPACING + BUTTON_SPACING + 20+BUTTON_SPACING +
    			20, this.bottom - TOP_SPACING, 40, 20, I18n.getInstance().translateKey("gui.sound_test.button.reload")))
    	.setActionListener(() -> { this.mc.sndManager = new SoundEngine(); this.mc.sndManager.init(this.mc.gameSettings); this.initRepos(); });
    	
    	// volume
    	final GuiListenerTextField volumeField = this.add(new GuiListenerTextField(this.parentScreen, this.mc.fontRenderer, this.width-BUTTON_SPACING-60, this.bottom - 72, 60, 20, String.valueOf(this.volume), "Volume"));
    	// Each keystroke re-parses the whole field; text that is not a valid float leaves volume
    	// at its last good value, and clicking while left control is held resets both the text and
    	// the value to 1.
    	volumeField.setPrefaceText("Vol: ").setKeyListener((key) -> {try {this.volume = Float.parseFloat(volumeField.getText());}catch(Exception e) {}}).setActionListener(() -> {
    		if(Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
    			volumeField.setText(String.valueOf(1));
    			this.volume = 1.0F;
    		}
    	});
    	
    	// pitch
    	final GuiListenerTextField pitchField = this.add(new GuiListenerTextField(this.parentScreen, this.mc.fontRenderer, this.width-BUTTON_SPACING-60, this.bottom - 96, 60, 20, String.valueOf(this.pitch), "Pitch"));
    	// Same parsing and left-control reset as the volume field, applied to pitch.
    	pitchField.setPrefaceText("Pitch: ").setKeyListener((key) -> {try {this.pitch = Float.parseFloat(pitchField.getText());}catch(Exception e) {}}).setActionListener(() -> {
    		if(Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
    			pitchField.setText(String.valueOf(1));
    			this.pitch = 1.0F;
    		}
    	});
    }
    
    @Override
    protected void buttonPressed(GuiButton button) { }
    
    @Override
    protected void buttonReleased(GuiButton button) { }
    
    protected void cycleEntry(int offset) {
    	if(this.allEntries.size() <= 0) return;
    	
    	// Adding the list size before the modulo keeps a negative step in range; with 10 events,
    	// index 0 and offset -1 give (0 - 1 + 10) % 10 = 9, and index 9 with offset 1 gives 20 %
    	// 10 = 0.
    	int index = ((this.entryIndex + offset) + this.allEntries.size()) % this.allEntries.size();
    	this.currentEntry = this.allEntries.get(index);
    	this.entryIndex=index;
    }
    
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTick)
    {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTick);
        this.fontRenderer.drawCenteredString(I18n.getInstance().translateKey("gui.sound_test.label.title"), this.width / 2, 5, 0xFFFFFF);
        
        String msg = I18n.getInstance().translateKey("gui.sound_test.label.select_entry");
        // Right-aligns the label so it ends 4 pixels left of the left arrow; the +6 lowers it
        // toward the middle of the 20-pixel button.
        this.fontRenderer.drawString(msg, this.leftEntry.getX()-BUTTON_SPACING-this.fontRenderer.getStringWidth(msg), this.leftEntry.getY()+6, 0xFFFFFF);
        
        StringBuilder builder = new StringBuilder();
        
        // When currentEntry is null the ID argument is passed as null; the formatted text is
        // wrapped to the screen width less a 10-pixel margin.
        builder.append(this.fontRenderer.wrapFormattedStringToWidth(I18n.getInstance().translateKeyAndFormat("gui.sound_test.label.id", this.currentEntry == null ? null : this.currentEntry.getEventID()), this.width-10)).append("\n");
        if(this.showURL && this.currentEntry != null)
        	for(SoundEntry entry : this.currentEntry.getEntryBag().getEntries())
        		builder.append(this.fontRenderer.wrapFormattedStringToWidth(entry.getURL() == null ? entry.name : entry.getURL().toString(), this.width-10)).append("\n");
        
        // Wrapping can add line breaks, so the text is split and each piece drawn on its own line.
        String[] lines = builder.toString().split("\n");
        
        // Text starts below the top band and one row more: with top = 24, y = 24 + 24 + 6 = 54,
        // then steps 10 pixels per line.
        int y = this.top + TOP_SPACING + 6;
        
        for(String line : lines)
        {
            this.fontRenderer.drawString(line, 5, y, 0xBBBBBB);
            y += 10;
        }
    }
    
    @Override
	public void drawDefaultBackground() {
    	super.drawDefaultBackground();
    	// With no world loaded, the middle band is filled with the tiled background texture;
    	// inside a world, translucent black strips (alpha 0x5F) darken only the top and bottom
    	// bands.
    	if(this.mc.theWorld == null)
        {
            Tessellator tessellator = Tessellator.instance;
            this.mc.renderEngine.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Dividing pixel positions by 32 advances the texture coordinate by one unit per 32
            // pixels, so a 320-wide screen spans u from 0 to 10.
            float scale = 32.0F;
            tessellator.startDrawingQuads();
            // 0x202020 tints the texture very dark so the controls stand out.
            tessellator.setColorOpaque_I(0x202020);
            tessellator.addVertexWithUV(0.0D, this.bottom, 0.0D, 0.0D, this.bottom / scale);
            tessellator.addVertexWithUV(this.width, this.bottom, 0.0D, this.width / scale, this.bottom / scale);
            tessellator.addVertexWithUV(this.width, this.top, 0.0D, this.width / scale, this.top / scale);
            tessellator.addVertexWithUV(0.0D, this.top, 0.0D, 0.0D, this.top / scale);
            tessellator.draw();
        }
        else {
        	drawRect(0, 0, this.width, this.top, 0x5F000000);
        	drawRect(0, this.bottom, this.width, this.height, 0x5F000000);
        }
	}
    
    public void playEntry() {
    	if(this.currentEntry == null) return;
    	// Plays one randomly chosen variant of the event under the source name "debug", which
    	// stopSound uses to halt it.
    	this.mc.sndManager.playSoundWithIdAtPos(this.currentEntry.getRandomEntry(), SoundCategory.ENTITY_SOUNDS, 0.0F, 0.0F, 0.0F, this.volume, this.pitch, "debug");
    }
    
    public void stopSound() {
    	SoundEngine.getSoundSystem().stop("debug");
    }
    
    /**
     * Fills the given rectangle with the background texture at the 32-pixel tiling scale and a
     * 0x404040 tint, but only when no world is loaded.
     */
    private void overlayBackground(int minX, int maxX, int minY, int maxY)
    {
        if(this.mc.theWorld == null)
        {
            Tessellator tessellator = Tessellator.instance;
            this.mc.renderEngine.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            float scale = 32F;
            tessellator.startDrawingQuads();
            tessellator.setColorOpaque_I(0x404040);
            tessellator.addVertexWithUV(minX, maxY, 0.0D, minX / scale, maxY / scale);
            tessellator.addVertexWithUV(maxX, maxY, 0.0D, maxX / scale, maxY / scale);
            tessellator.setColorOpaque_I(0x404040);
            tessellator.addVertexWithUV(maxX, minY, 0.0D, maxX / scale, minY / scale);
            tessellator.addVertexWithUV(minX, minY, 0.0D, minX / scale, minY / scale);
            tessellator.draw();
        }
    }
}
