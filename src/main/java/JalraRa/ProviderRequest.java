package JalraRa;

/**
 * The Drive query of a select: q and orderBy (empty for none), whether q expresses every filter
 * (else the rows must still be filtered), and the team drive the select filters on (else null).
 */
public class ProviderRequest {
   public final String q;
   public final String orderBy;
   public final boolean expressible;
   public final String teamDriveId;

   public ProviderRequest(String q, String orderBy, boolean expressible, String teamDriveId) {
      this.q = q;
      this.orderBy = orderBy;
      this.expressible = expressible;
      this.teamDriveId = teamDriveId;
   }
}
