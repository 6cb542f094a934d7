// Stand-in for the cross-promotion library: one promoted game.
package com.ilyon.crosspromotion;

public class PromotionalAd {
}
