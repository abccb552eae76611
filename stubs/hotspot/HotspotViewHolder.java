// Stand-in for a shrunken library name: a holder only stored here.
package hotspot;

public class HotspotViewHolder {
}
