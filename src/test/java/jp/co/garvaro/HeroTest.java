/*
 * Unit tests of Hero level-up stepping and top-level experience display at difficulty 0.
 */
package jp.co.garvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HeroTest {

	@Test
	public void levelUpRaisesOneLevelACall() {
		Hero hero = new Hero(0);
		hero.setExp(20);
		// Each call gains at most one level, and isLevelUp turns false once a call gains none.
		hero.levelUp();
		assertEquals(2, hero.level);
		assertTrue(hero.isLevelUp);
		hero.levelUp();
		assertEquals(3, hero.level);
		hero.levelUp();
		assertEquals(3, hero.level);
		assertFalse(hero.isLevelUp);
	}

	@Test
	public void topLevelNeedsNoMoreExperience() {
		Hero hero = new Hero(0);
		hero.setLevel(3);
		hero.setExp(30);
		assertEquals("NE EXP 0", hero.getNext());
		// At top level, getIncreased reports 10000, matching the full-bar span used in setStatus.
		assertEquals(10000, hero.getIncreased());
	}
}
