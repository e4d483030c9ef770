package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;

import game.bead16.shologutigame.GameUtilPanel.SpriteManagerPanel;
import game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic.SixteenGameEquation.SixteenEquationBounchBall;
import game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic.SixteenGameEquation.SixteenEquationQuad;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/**
 * The tween engine, driven as the game drives it: sprites through SpriteManagerPanel, a manager
 * updated each frame.
 */
public class TweenEngineTest {
    private final sixteengameManager manager = new sixteengameManager();
    private final ArrayList<SixteenGameBase<?>> completed = new ArrayList<>();
    private final sixteengameCallback record = (type, source) -> completed.add(source);
    private final Sprite sprite = new Sprite();

    @Before
    public void register() {
        SixteenSoldiersgame.registerAccessor(Sprite.class, new SpriteManagerPanel());
    }

    private void advance(float seconds) {
        manager.update(seconds);
    }

    @Test
    public void delayThenEasedToTheExactEnd() {
        sprite.setY(1290);
        SixteenSoldiersgame drop = SixteenSoldiersgame.to(sprite, SpriteManagerPanel.POS_Y, 1.5f).target(800)
                .ease(SixteenEquationBounchBall.OUT).delay(0.5f).setCallback(record).start(manager);
        advance(0.4f);
        assertEquals(1290, sprite.getY(), 0);
        advance(0.1f + 0.6f);
        assertEquals(1290 + (800 - 1290) * SixteenEquationBounchBall.OUT.compute(0.4f), sprite.getY(), 0.01);
        advance(1);
        assertEquals(800, sprite.getY(), 0);
        assertEquals(1, completed.size());
        assertTrue(drop.isFinished());

        // without ease(), quadratic in and out
        sprite.setX(0);
        SixteenSoldiersgame.to(sprite, SpriteManagerPanel.POS_X, 1).target(100).start(manager);
        advance(0.25f);
        assertEquals(100 * SixteenEquationQuad.INOUT.compute(0.25f), sprite.getX(), 0.001);
    }

    @Test
    public void yoyoAndRepeatForEver() {
        SixteenSoldiersgame.to(sprite, SpriteManagerPanel.SCALE_XY, 0.5f).target(1.2f, 1.2f).repeatYoyo(1, 0)
                .setCallback(record).start(manager);
        advance(0.5f);
        assertEquals(1.2f, sprite.getScaleX(), 0);
        advance(0.25f);
        assertEquals(1.1f, sprite.getScaleY(), 0.001);
        advance(0.25f);
        assertEquals(1, sprite.getScaleX(), 0);
        assertEquals(1, completed.size());

        // the menu's pulse: a sequence up and back, repeated for ever
        sixteenTimeline pulse = sixteenTimeline.createSequence()
                .push(SixteenSoldiersgame.to(sprite, SpriteManagerPanel.SCALE_XY, 0.75f).target(1.06f, 1.06f))
                .push(SixteenSoldiersgame.to(sprite, SpriteManagerPanel.SCALE_XY, 0.75f).target(1, 1))
                .repeat(-1, 0).setCallback(record).start(manager);
        for (int cycle = 0; cycle < 5; cycle++) {
            advance(0.75f);
            assertEquals(1.06f, sprite.getScaleX(), 0.0001);
            advance(0.75f);
            assertEquals(1, sprite.getScaleX(), 0.0001);
        }
        assertFalse(pulse.isFinished());
        assertEquals(1, completed.size());
    }

    @Test
    public void pauseResumeAndKill() {
        SixteenSoldiersgame move = SixteenSoldiersgame.to(sprite, SpriteManagerPanel.POS_X, 1).target(100)
                .ease(SixteenEquationQuad.IN).start(manager);
        advance(0.5f);
        move.pause();
        advance(5);
        assertEquals(25, sprite.getX(), 0.001);
        move.resume();
        advance(0.25f);
        assertEquals(100 * 0.75f * 0.75f, sprite.getX(), 0.001);
        move.kill();
        advance(1);
        assertEquals(100 * 0.75f * 0.75f, sprite.getX(), 0.001);

        SixteenSoldiersgame.to(sprite, SpriteManagerPanel.POS_X, 1).target(0).setCallback(record).start(manager);
        sixteenTimeline.createParallel().delay(1).setCallback(record).start(manager);
        manager.killAll();
        advance(2);
        assertEquals(100 * 0.75f * 0.75f, sprite.getX(), 0.001);
        assertTrue(completed.isEmpty());
    }

    @Test
    public void timelinesCompleteWhenTheirPartsHave() {
        sixteenTimeline empty = sixteenTimeline.createParallel().delay(0.4f).setCallback(record).start(manager);
        advance(0.3f);
        assertTrue(completed.isEmpty());
        advance(0.1f);
        assertEquals(1, completed.size());
        assertEquals(empty, completed.get(0));
        advance(1);
        assertEquals(1, completed.size());

        // a sequence plays one after another, a parallel one all together
        Sprite other = new Sprite();
        sixteenTimeline.createSequence()
                .push(SixteenSoldiersgame.to(sprite, SpriteManagerPanel.POS_X, 1).target(10))
                .push(SixteenSoldiersgame.to(other, SpriteManagerPanel.POS_X, 1).target(10))
                .setCallback(record).start(manager);
        advance(1);
        assertEquals(10, sprite.getX(), 0);
        assertEquals(0, other.getX(), 0);
        advance(1);
        assertEquals(10, other.getX(), 0);
        assertEquals(2, completed.size());
        sixteenTimeline.createParallel()
                .push(SixteenSoldiersgame.to(sprite, SpriteManagerPanel.POS_Y, 1).target(10))
                .push(SixteenSoldiersgame.to(other, SpriteManagerPanel.POS_Y, 2).target(10))
                .setCallback(record).start(manager);
        advance(1);
        assertEquals(10, sprite.getY(), 0);
        assertEquals(2, completed.size());
        advance(1);
        assertEquals(10, other.getY(), 0);
        assertEquals(3, completed.size());
    }

    @Test
    public void aSubclassUsesItsSuperclasssAccessor() {
        Sprite piece = new Sprite() {
        };
        SixteenSoldiersgame.to(piece, SpriteManagerPanel.POS_XY, 1).target(30, 40).start(manager);
        advance(1);
        assertEquals(30, piece.getX(), 0);
        assertEquals(40, piece.getY(), 0);
    }
}
