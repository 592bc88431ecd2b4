/*
 * Advances a shared CipherState by one fixed pass of AND, OR, XOR and NOT operations on its
 * integer fields. BlockCipherEngine keeps one state object, and its transform method reads values
 * left there by earlier calls. It uses many fields as scratch temporaries and folds intermediate
 * results back into longer-lived fields with XOR. Fields are overwritten and then read again
 * within the same pass, so the statements form a strict sequence: the value a line sees depends on
 * every earlier assignment to that field. Results stay in the state object, and each call
 * continues from the state the previous one left.
 */
package unnamed;

/**
 * Implements BlockTransform by putting all work on the held state; the class has no other field,
 * so two engines built on the same CipherState act on the same data and see each other's changes.
 */
final class BlockCipherEngine implements BlockTransform
{
    /**
     * Held by reference as given. transform changes this object in place, so the caller's view
     * of it changes with every call.
     */
    private final CipherState cipherState;

    /**
     * There is no null check. A null state shows up as a NullPointerException on the first field
     * access inside transform.
     */
    BlockCipherEngine(CipherState cipherState)
    {
        // Only the reference is stored and no state field is set here, so the values the caller
        // placed in CipherState beforehand are the values the first transform call starts from.
        this.cipherState = cipherState;
    }

    // Bitsliced boolean network over the shared state words; the byte arrays are not read or written here.
    @Override
    public final void transform(byte[] input, byte[] output)
    {
        cipherState.b = cipherState.A & cipherState.ao;
        cipherState.b = cipherState.bJ ^ cipherState.b;
        cipherState.b = cipherState.b | cipherState.Q;
        cipherState.b = cipherState.b & ~cipherState.bu;
        // cv = Y ^ (A & ~e). Trace one bit: A = 1, e = 0, Y = 1 gives A & ~e = 1 and cv = 0; with
        // e = 1 the mask clears and cv simply copies Y.
        cipherState.cv = cipherState.A & ~cipherState.e;
        cipherState.cv = cipherState.Y ^ cipherState.cv;
        // XOR with a field's own previous value is the accumulate pattern used throughout: bO
        // keeps what it held on entry and is flipped wherever cv is 1. XOR is its own inverse, so
        // applying the same cv twice would restore bO; skipping or repeating such a line changes
        // what later lines and later calls read.
        cipherState.bO = cipherState.cv ^ cipherState.bO;
        cipherState.b = cipherState.bO ^ cipherState.b;
        // Reads the previous cz before replacing it, so cz becomes A with the old cz's one bits
        // cleared. Moving any write of cz above this line would change which value is masked.
        cipherState.cz = cipherState.A & ~cipherState.cz;
        cipherState.cz = cipherState.cC ^ cipherState.cz;
        cipherState.bI = cipherState.cz ^ cipherState.bI;
        cipherState.cs = cipherState.bI ^ cipherState.cs;
        // bI is reused as a temporary: its entry value has already gone into cs. From here it
        // carries A & ~e, the same mask built into cv above, now XORed with ao instead of Y.
        cipherState.bI = cipherState.A & ~cipherState.e;
        cipherState.bI = cipherState.ao ^ cipherState.bI;
        cipherState.aW = cipherState.bI ^ cipherState.aW;
        cipherState.bS = cipherState.aW ^ cipherState.bS;
        cipherState.aW = cipherState.A & ~cipherState.Y;
        cipherState.S = cipherState.aW ^ cipherState.S;
        cipherState.am = cipherState.S ^ cipherState.am;
        cipherState.bJ = cipherState.A & cipherState.bJ;
        cipherState.bJ = cipherState.cy ^ cipherState.bJ;
        cipherState.cm = cipherState.bJ ^ cipherState.cm;
        cipherState.bJ = cipherState.Q & cipherState.bJ;
        cipherState.bJ = cipherState.at ^ cipherState.bJ;
        // cE first takes cE ^ A, then Q & ~ that, so where Q = 1 the result is 1 exactly when cE
        // equalled A on entry; for example, cE = 1, A = 1, Q = 1 gives 0 and then 1. Later steps
        // OR with bu and XOR with the cm just built.
        cipherState.cE = cipherState.cE ^ cipherState.A;
        cipherState.cE = cipherState.Q & ~cipherState.cE;
        cipherState.cE = cipherState.bx ^ cipherState.cE;
        cipherState.cE = cipherState.bu | cipherState.cE;
        cipherState.cE = cipherState.cm ^ cipherState.cE;
        // Starts a new chain: by, aX and aE are folded together and XORed into f. Every read of f
        // until its second update sees this value.
        cipherState.by = cipherState.bs ^ cipherState.by;
        cipherState.aX = cipherState.by ^ cipherState.aX;
        cipherState.aE = cipherState.aX ^ cipherState.aE;
        cipherState.f = cipherState.aE ^ cipherState.f;
        // Trace the next five lines with v = 0, f = 1, L = 0: aE = v | f = 1, aX = L | aE = 1, by
        // = aE & ~v = 1, aE & ~L = 1, and aE = f ^ 1 = 0. In general aE ends as f ^ ((v | f) &
        // ~L), which is 0 whenever v and L are both 0.
        cipherState.aE = cipherState.v | cipherState.f;
        cipherState.aX = cipherState.L | cipherState.aE;
        cipherState.by = cipherState.aE & ~cipherState.v;
        cipherState.aE = cipherState.aE & ~cipherState.L;
        cipherState.aE = cipherState.f ^ cipherState.aE;
        // bs = f & v starts a set of derived masks. The pair that builds by (L | bs, then XOR with
        // bs) leaves L & ~bs, while bx is the opposite split bs & ~L. For example, L = 1, bs = 0
        // gives by = 1 and bx = 0.
        cipherState.bs = cipherState.f & cipherState.v;
        cipherState.cm = cipherState.L | cipherState.bs;
        cipherState.cm = cipherState.by ^ cipherState.cm;
        cipherState.cj = cipherState.cm ^ cipherState.cj;
        cipherState.by = cipherState.L | cipherState.bs;
        cipherState.by = cipherState.bs ^ cipherState.by;
        cipherState.bx = cipherState.bs & ~cipherState.L;
        cipherState.at = cipherState.L | cipherState.bs;
        cipherState.at = cipherState.D & cipherState.at;
        // bs ^ (bs & ~L) equals bs & L; the next line keeps D only where that is 0. With bs = 1
        // and L = 1, cy becomes 1 and D & ~cy is 0.
        cipherState.cy = cipherState.bs & ~cipherState.L;
        cipherState.cy = cipherState.bs ^ cipherState.cy;
        cipherState.cy = cipherState.D & ~cipherState.cy;
        // bs is reused for bY & ~f, computed with the f updated above. The earlier f & v has
        // already been captured in cm, by, bx, at and cy.
        cipherState.bs = cipherState.bY & ~cipherState.f;
        cipherState.X = cipherState.bs ^ cipherState.X;
        cipherState.X = cipherState.br | cipherState.X;
        cipherState.S = cipherState.H & ~cipherState.bs;
        cipherState.S = cipherState.bs ^ cipherState.S;
        cipherState.S = cipherState.S & ~cipherState.br;
        cipherState.aW = cipherState.H & ~cipherState.bs;
        cipherState.aW = cipherState.f ^ cipherState.aW;
        cipherState.X = cipherState.aW ^ cipherState.X;
        cipherState.aW = cipherState.H & ~cipherState.bs;
        // bI = f | bs; since bs = bY & ~f, this equals f | bY. It seeds ao, C, cz and a new bI, so
        // all four depend on bY even though only f and bs appear here.
        cipherState.bI = cipherState.f | cipherState.bs;
        cipherState.ao = cipherState.bI & ~cipherState.br;
        cipherState.C = cipherState.bI ^ cipherState.C;
        // cz takes bI ^ H before bI is narrowed to H & bI on the next line; swapping these two
        // lines would XOR H with the narrowed value instead.
        cipherState.cz = cipherState.bI ^ cipherState.H;
        cipherState.bI = cipherState.H & cipherState.bI;
        cipherState.bI = cipherState.bs ^ cipherState.bI;
        cipherState.cC = cipherState.bI & ~cipherState.br;
        cipherState.bO = cipherState.H & ~cipherState.f;
        cipherState.cv = cipherState.br | cipherState.bO;
        cipherState.cv = cipherState.cz ^ cipherState.cv;
        cipherState.cv = cipherState.Z | cipherState.cv;
        // cz is reused for f ^ v and drives aa, ck, aX, by and bx; all of them read this value,
        // not the bI ^ H one, which has already gone into cv.
        cipherState.cz = cipherState.f ^ cipherState.v;
        cipherState.aa = cipherState.cz & ~cipherState.L;
        cipherState.aa = cipherState.f ^ cipherState.aa;
        cipherState.ck = cipherState.D & ~cipherState.cz;
        cipherState.ck = cipherState.aE ^ cipherState.ck;
        // Masks with aG while it still holds its entry value. aG is replaced after ci is updated,
        // and the uses after that point see the new aG.
        cipherState.ck = cipherState.aG & ~cipherState.ck;
        cipherState.aX = cipherState.cz ^ cipherState.aX;
        cipherState.aX = cipherState.D & ~cipherState.aX;
        cipherState.aX = cipherState.aa ^ cipherState.aX;
        cipherState.aa = cipherState.cz & ~cipherState.L;
        cipherState.aa = cipherState.v ^ cipherState.aa;
        // aE and the next aa both mask D with ~aa, where aa = v ^ (cz & ~L), before the second
        // overwrites aa. The aE result is folded with cj and is then read when cy and ck are
        // built.
        cipherState.aE = cipherState.D & ~cipherState.aa;
        cipherState.aE = cipherState.f ^ cipherState.aE;
        cipherState.aE = cipherState.aG & cipherState.aE;
        cipherState.aE = cipherState.cj ^ cipherState.aE;
        cipherState.aa = cipherState.D & ~cipherState.aa;
        cipherState.aa = cipherState.by ^ cipherState.aa;
        cipherState.aa = cipherState.aG & ~cipherState.aa;
        cipherState.by = cipherState.D & ~cipherState.cz;
        cipherState.by = cipherState.cm ^ cipherState.by;
        cipherState.by = cipherState.aG & cipherState.by;
        cipherState.by = cipherState.aX ^ cipherState.by;
        // aX and by split the same by by br: aX gets br | by and by keeps by & br. For br = 0, aX
        // copies by and by becomes 0; for br = 1, aX is 1 and by is unchanged. The second line
        // overwrites the by the first one read, so their order matters.
        cipherState.aX = cipherState.br | cipherState.by;
        cipherState.by = cipherState.by & cipherState.br;
        cipherState.bx = cipherState.cz ^ cipherState.bx;
        cipherState.cy = cipherState.bx ^ cipherState.cy;
        cipherState.ck = cipherState.cy ^ cipherState.ck;
        cipherState.cy = cipherState.br | cipherState.ck;
        cipherState.cy = cipherState.aE ^ cipherState.cy;
        // be absorbs the cy mix, and cy is then reused to hold aP ^ be. That value is not read
        // again until it is masked into cg in the bC block, so cy must not be written between
        // these points.
        cipherState.be = cipherState.cy ^ cipherState.be;
        cipherState.cy = cipherState.aP ^ cipherState.be;
        cipherState.ck = cipherState.br & cipherState.ck;
        cipherState.ck = cipherState.aE ^ cipherState.ck;
        // ci changes here and then drives bp, P, g, aG, cr, ag, F and aF; every use after this
        // line relies on the updated ci.
        cipherState.ci = cipherState.ck ^ cipherState.ci;
        cipherState.bp = cipherState.ci & cipherState.bp;
        cipherState.bp = cipherState.bB ^ cipherState.bp;
        cipherState.P = cipherState.bp ^ cipherState.P;
        // bp, bB, g, cr and ag are reassigned from M and ci alone: bp = ci ^ M, bB = M & ci, g = M
        // & ~ci. g's older value has already updated aG. cr ends equal to g, and ag ends equal to
        // bB.
        cipherState.bp = cipherState.ci ^ cipherState.M;
        cipherState.bB = cipherState.M & cipherState.ci;
        cipherState.g = cipherState.ci & ~cipherState.g;
        cipherState.g = cipherState.cr ^ cipherState.g;
        cipherState.aG = cipherState.g ^ cipherState.aG;
        cipherState.g = cipherState.M & ~cipherState.ci;
        cipherState.cr = cipherState.M & ~cipherState.ci;
        cipherState.ag = cipherState.ci & ~cipherState.ag;
        cipherState.ag = cipherState.cq ^ cipherState.ag;
        cipherState.F = cipherState.ag ^ cipherState.F;
        cipherState.ag = cipherState.M & cipherState.ci;
        // aF is built from its entry value with ci's bits cleared, then mixed with cq and bY. bY
        // still has its entry value here, because it is first rewritten only after S is derived
        // from u and e.
        cipherState.aF = cipherState.aF & ~cipherState.ci;
        cipherState.aF = cipherState.cq ^ cipherState.aF;
        cipherState.aF = cipherState.aF ^ cipherState.bY;
        // at held D & (L | bs). The chain through aa and aX ends in I, so I's update depends on
        // the D, L, bs and bx masks built earlier.
        cipherState.at = cipherState.bx ^ cipherState.at;
        cipherState.aa = cipherState.at ^ cipherState.aa;
        cipherState.aX = cipherState.aa ^ cipherState.aX;
        cipherState.I = cipherState.aX ^ cipherState.I;
        cipherState.bS = cipherState.I & cipherState.bS;
        cipherState.bS = cipherState.aq ^ cipherState.bS;
        cipherState.cf = cipherState.bS ^ cipherState.cf;
        cipherState.cs = cipherState.I & cipherState.cs;
        cipherState.cs = cipherState.cE ^ cipherState.cs;
        cipherState.h = cipherState.cs ^ cipherState.h;
        cipherState.am = cipherState.I & ~cipherState.am;
        cipherState.am = cipherState.aw ^ cipherState.am;
        cipherState.V = cipherState.am ^ cipherState.V;
        // am, aw, cs and cE all receive the same V & F, and each copy is developed separately
        // below: cE with N, aw with cl, cs with aW and am with bZ. The four assignments cannot be
        // merged into one shared field.
        cipherState.am = cipherState.V & cipherState.F;
        cipherState.aw = cipherState.V & cipherState.F;
        cipherState.cs = cipherState.V & cipherState.F;
        cipherState.cE = cipherState.V & cipherState.F;
        cipherState.bJ = cipherState.I & ~cipherState.bJ;
        cipherState.bJ = cipherState.b ^ cipherState.bJ;
        cipherState.v = cipherState.bJ ^ cipherState.v;
        cipherState.bJ = cipherState.aG | cipherState.v;
        cipherState.by = cipherState.aa ^ cipherState.by;
        // bT is updated once and then masks a block of rules such as x & bT, bT & ~y and bT | x,
        // most of them followed by an XOR with a neighbouring field and OR or AND NOT with c. For
        // a bit with bT = 0, every AND with bT yields 0, so those rules pass only their XOR
        // partner.
        cipherState.bT = cipherState.by ^ cipherState.bT;
        cipherState.bk = cipherState.bk & cipherState.bT;
        cipherState.bk = cipherState.cp ^ cipherState.bk;
        cipherState.ai = cipherState.ai & cipherState.bT;
        cipherState.ai = cipherState.aT ^ cipherState.ai;
        cipherState.ai = cipherState.ai & ~cipherState.c;
        cipherState.ai = cipherState.bk ^ cipherState.ai;
        cipherState.bk = cipherState.bT & ~cipherState.aD;
        cipherState.bk = cipherState.ct ^ cipherState.bk;
        cipherState.bk = cipherState.bk | cipherState.c;
        cipherState.ct = cipherState.bT & ~cipherState.bM;
        cipherState.ct = cipherState.t ^ cipherState.ct;
        cipherState.ct = cipherState.ct | cipherState.c;
        cipherState.aQ = cipherState.bT & ~cipherState.aQ;
        cipherState.aQ = cipherState.bM ^ cipherState.aQ;
        cipherState.aQ = cipherState.c & cipherState.aQ;
        cipherState.ae = cipherState.ae & cipherState.bT;
        cipherState.ae = cipherState.O ^ cipherState.ae;
        // bT | cp reads cp's entry value, which bk has already used above; that read must stay
        // before this write.
        cipherState.cp = cipherState.bT | cipherState.cp;
        cipherState.cp = cipherState.aD ^ cipherState.cp;
        cipherState.bk = cipherState.cp ^ cipherState.bk;
        cipherState.aQ = cipherState.cp ^ cipherState.aQ;
        cipherState.aY = cipherState.aY ^ cipherState.bT;
        cipherState.ct = cipherState.aY ^ cipherState.ct;
        cipherState.cl = cipherState.bT & cipherState.cl;
        cipherState.cl = cipherState.aT ^ cipherState.cl;
        cipherState.cl = cipherState.cl | cipherState.c;
        cipherState.cl = cipherState.ae ^ cipherState.cl;
        cipherState.ae = cipherState.t & ~cipherState.bT;
        cipherState.ae = cipherState.c | cipherState.ae;
        cipherState.aT = cipherState.bT & ~cipherState.aT;
        cipherState.aT = cipherState.aR ^ cipherState.aT;
        cipherState.ae = cipherState.aT ^ cipherState.ae;
        cipherState.aT = cipherState.bT & ~cipherState.y;
        cipherState.aT = cipherState.au ^ cipherState.aT;
        cipherState.aT = cipherState.aT & ~cipherState.c;
        // t is XORed with bT in place after its entry value fed ct and ae above; moving this line
        // earlier would give those two rules the changed t.
        cipherState.t = cipherState.t ^ cipherState.bT;
        cipherState.aT = cipherState.t ^ cipherState.aT;
        cipherState.bG = cipherState.bT & ~cipherState.bG;
        cipherState.bG = cipherState.cc ^ cipherState.bG;
        cipherState.bG = cipherState.c | cipherState.bG;
        cipherState.cB = cipherState.bT & cipherState.cB;
        cipherState.cB = cipherState.cD ^ cipherState.cB;
        cipherState.bG = cipherState.cB ^ cipherState.bG;
        // cB and cD both start as H & ~f. cD is extended with bs and br, while cB keeps the plain
        // mask until it is XORed with aN.
        cipherState.cB = cipherState.H & ~cipherState.f;
        cipherState.cD = cipherState.H & ~cipherState.f;
        cipherState.cD = cipherState.bs ^ cipherState.cD;
        cipherState.cD = cipherState.cD & ~cipherState.br;
        // cc = bY | f is used three times before cc becomes bY & f. t, au and bs all begin as H &
        // ~cc, which is 1 only where H is set and both bY and f are 0.
        cipherState.cc = cipherState.bY | cipherState.f;
        cipherState.t = cipherState.H & ~cipherState.cc;
        cipherState.au = cipherState.H & ~cipherState.cc;
        cipherState.au = cipherState.bs ^ cipherState.au;
        cipherState.bs = cipherState.H & ~cipherState.cc;
        cipherState.bs = cipherState.cc ^ cipherState.bs;
        cipherState.cc = cipherState.bY & cipherState.f;
        // aR = f & ~bY: with f = 1 and bY = 0 it is 1; with bY = 1 it is 0 whatever f is. It feeds
        // cD, X and aN.
        cipherState.aR = cipherState.f & ~cipherState.bY;
        cipherState.cD = cipherState.aR ^ cipherState.cD;
        cipherState.cD = cipherState.Z | cipherState.cD;
        cipherState.cD = cipherState.X ^ cipherState.cD;
        cipherState.X = cipherState.H & ~cipherState.aR;
        cipherState.X = cipherState.aR ^ cipherState.X;
        cipherState.X = cipherState.br & ~cipherState.X;
        cipherState.X = cipherState.bO ^ cipherState.X;
        cipherState.X = cipherState.Z | cipherState.X;
        cipherState.bO = cipherState.f & ~cipherState.aR;
        cipherState.aY = cipherState.br | cipherState.bO;
        // This is the first read of aN in the method, so it uses the value aN held when the
        // previous call ended, or its initial value on the first call. The final statement of
        // transform writes aN for exactly this read.
        cipherState.aN = cipherState.bO ^ cipherState.aN;
        cipherState.cv = cipherState.aN ^ cipherState.cv;
        cipherState.aN = cipherState.H & cipherState.aR;
        cipherState.aN = cipherState.aR ^ cipherState.aN;
        cipherState.cp = cipherState.aN & cipherState.br;
        cipherState.cp = cipherState.bO ^ cipherState.cp;
        cipherState.cp = cipherState.Z | cipherState.cp;
        cipherState.ao = cipherState.aN ^ cipherState.ao;
        cipherState.ao = cipherState.Z | cipherState.ao;
        cipherState.bO = cipherState.br | cipherState.aN;
        cipherState.bO = cipherState.bI ^ cipherState.bO;
        cipherState.cp = cipherState.bO ^ cipherState.cp;
        cipherState.aY = cipherState.aN ^ cipherState.aY;
        cipherState.aY = cipherState.aY & ~cipherState.Z;
        // aN is reset to bY ^ f, and every later use in this pass (aW, t, cB, S, ck and the final
        // statement) reads this value rather than the one folded into cv above.
        cipherState.aN = cipherState.bY ^ cipherState.f;
        cipherState.aW = cipherState.aN ^ cipherState.aW;
        cipherState.aW = cipherState.aW & ~cipherState.br;
        cipherState.aW = cipherState.bs ^ cipherState.aW;
        cipherState.aY = cipherState.aW ^ cipherState.aY;
        // bt & ~aY keeps bt only where aY is 0; the result is XORed with cp and then into bF,
        // which drives the large block that follows.
        cipherState.aY = cipherState.bt & ~cipherState.aY;
        cipherState.aY = cipherState.cp ^ cipherState.aY;
        cipherState.bF = cipherState.aY ^ cipherState.bF;
        cipherState.aY = cipherState.A & cipherState.bF;
        cipherState.aY = cipherState.aY & ~cipherState.I;
        cipherState.aY = cipherState.bb | cipherState.aY;
        cipherState.cp = cipherState.k ^ cipherState.bF;
        cipherState.aW = cipherState.A & cipherState.cp;
        cipherState.bs = cipherState.cp ^ cipherState.A;
        cipherState.bO = cipherState.k & ~cipherState.bF;
        cipherState.bI = cipherState.A & cipherState.bO;
        cipherState.bI = cipherState.k ^ cipherState.bI;
        cipherState.aD = cipherState.bI | cipherState.I;
        cipherState.aD = cipherState.k ^ cipherState.aD;
        cipherState.aD = cipherState.bb | cipherState.aD;
        // bM starts as A & bO and is used twice as a mask on I, for by and aa, before I & bM
        // replaces it; those two readers must stay above that line.
        cipherState.bM = cipherState.A & cipherState.bO;
        cipherState.by = cipherState.I & ~cipherState.bM;
        cipherState.by = cipherState.k ^ cipherState.by;
        cipherState.aa = cipherState.I & ~cipherState.bM;
        cipherState.aa = cipherState.cp ^ cipherState.aa;
        cipherState.bM = cipherState.I & cipherState.bM;
        cipherState.bM = cipherState.A ^ cipherState.bM;
        cipherState.bM = cipherState.bM & ~cipherState.bb;
        cipherState.bM = cipherState.aa ^ cipherState.bM;
        cipherState.aa = cipherState.A & ~cipherState.bO;
        cipherState.aa = cipherState.bF ^ cipherState.aa;
        // b is rebuilt as bF ^ (A & ~bF), which equals bF | A; bS and b are then masked with ~I.
        // For A = 0 and bF = 1 this gives 1.
        cipherState.b = cipherState.A & ~cipherState.bF;
        cipherState.b = cipherState.bF ^ cipherState.b;
        cipherState.bS = cipherState.b & ~cipherState.I;
        cipherState.bS = cipherState.A ^ cipherState.bS;
        cipherState.bS = cipherState.bb | cipherState.bS;
        cipherState.b = cipherState.b & ~cipherState.I;
        // bF & ~ct uses the ct built from aY and bT earlier. Folding it with aQ and then into L
        // updates L before the h and L split below.
        cipherState.ct = cipherState.bF & ~cipherState.ct;
        cipherState.ct = cipherState.aQ ^ cipherState.ct;
        cipherState.L = cipherState.ct ^ cipherState.L;
        // The next seven lines split h and L into cases: ct = h ^ L, aQ = h & L, at = h | L. aq
        // and aX both come out as L & ~h, and bx and cq both as h & ~L. For example, h = 1 and L =
        // 0 give bx = cq = 1 and aq = aX = 0.
        cipherState.ct = cipherState.h ^ cipherState.L;
        cipherState.aQ = cipherState.h & cipherState.L;
        cipherState.aq = cipherState.L & ~cipherState.aQ;
        cipherState.aX = cipherState.L & ~cipherState.h;
        cipherState.at = cipherState.h | cipherState.L;
        cipherState.bx = cipherState.at & ~cipherState.L;
        cipherState.cq = cipherState.h & ~cipherState.L;
        cipherState.cl = cipherState.bF & ~cipherState.cl;
        cipherState.cl = cipherState.bk ^ cipherState.cl;
        cipherState.aL = cipherState.cl ^ cipherState.aL;
        cipherState.cl = cipherState.bF & cipherState.k;
        cipherState.cl = cipherState.A & cipherState.cl;
        cipherState.cl = cipherState.bO ^ cipherState.cl;
        cipherState.cl = cipherState.I & cipherState.cl;
        // bk = k | bF is read by ck, by bO = bk ^ A and by aW, and again by aT further down,
        // before bk is given a different value; these readers must stay above that reassignment.
        cipherState.bk = cipherState.k | cipherState.bF;
        cipherState.ck = cipherState.A & ~cipherState.bk;
        cipherState.ck = cipherState.bO ^ cipherState.ck;
        cipherState.ck = cipherState.ck & ~cipherState.I;
        cipherState.bO = cipherState.bk ^ cipherState.A;
        cipherState.cl = cipherState.bO ^ cipherState.cl;
        cipherState.aD = cipherState.cl ^ cipherState.aD;
        cipherState.aW = cipherState.bk ^ cipherState.aW;
        cipherState.aW = cipherState.aW | cipherState.I;
        cipherState.aW = cipherState.bI ^ cipherState.aW;
        // bF & ~ai reads the ai built from bT and c. After the XOR with bG it goes into ap, and ai
        // is immediately reused for a new mask on A, bF and I.
        cipherState.ai = cipherState.bF & ~cipherState.ai;
        cipherState.ai = cipherState.bG ^ cipherState.ai;
        cipherState.ap = cipherState.ai ^ cipherState.ap;
        cipherState.ai = cipherState.A & ~cipherState.bF;
        cipherState.ai = cipherState.I & ~cipherState.ai;
        // bG passes through AND, OR and XOR steps with cp, k, I, bb, aW and c, then goes into bE.
        // For c = 0, c & ~bG is 0, so bE changes by aD alone.
        cipherState.bG = cipherState.A & cipherState.bF;
        cipherState.bG = cipherState.cp ^ cipherState.bG;
        cipherState.bG = cipherState.bG | cipherState.I;
        cipherState.bG = cipherState.k ^ cipherState.bG;
        cipherState.bG = cipherState.bG & ~cipherState.bb;
        cipherState.bG = cipherState.aW ^ cipherState.bG;
        cipherState.bG = cipherState.c & ~cipherState.bG;
        cipherState.bG = cipherState.aD ^ cipherState.bG;
        cipherState.bE = cipherState.bG ^ cipherState.bE;
        cipherState.aT = cipherState.bF & ~cipherState.aT;
        cipherState.aT = cipherState.ae ^ cipherState.aT;
        cipherState.p = cipherState.aT ^ cipherState.p;
        // aT = bF & ~k, and the next line computes bF & ~aT, which equals bF & k; later rules
        // reuse aT for the bF-without-k mask.
        cipherState.aT = cipherState.bF & ~cipherState.k;
        cipherState.ae = cipherState.bF & ~cipherState.aT;
        cipherState.ae = cipherState.I & ~cipherState.ae;
        cipherState.ae = cipherState.bb | cipherState.ae;
        cipherState.ae = cipherState.by ^ cipherState.ae;
        cipherState.ae = cipherState.c & ~cipherState.ae;
        // b gathers aT, bb, ck, c and bM and goes into N. N then drives the next block, which
        // pairs it with F, V, h, aL and p.
        cipherState.b = cipherState.aT ^ cipherState.b;
        cipherState.b = cipherState.bb | cipherState.b;
        cipherState.b = cipherState.ck ^ cipherState.b;
        cipherState.b = cipherState.c & cipherState.b;
        cipherState.b = cipherState.bM ^ cipherState.b;
        cipherState.N = cipherState.b ^ cipherState.N;
        // b is reused for N & F, and V & b gives ck. bM becomes N ^ (V & N & F); with V = N = F =
        // 1 that is 0, so aL & ~bM keeps aL.
        cipherState.b = cipherState.N & cipherState.F;
        cipherState.bM = cipherState.V & cipherState.b;
        cipherState.bM = cipherState.N ^ cipherState.bM;
        cipherState.bM = cipherState.aL & ~cipherState.bM;
        cipherState.ck = cipherState.V & cipherState.b;
        cipherState.by = cipherState.V & ~cipherState.N;
        cipherState.by = cipherState.F ^ cipherState.by;
        cipherState.by = cipherState.by | cipherState.aL;
        cipherState.bG = cipherState.N & cipherState.h;
        cipherState.aD = cipherState.h & ~cipherState.bG;
        cipherState.cE = cipherState.N ^ cipherState.cE;
        cipherState.aW = cipherState.V & ~cipherState.N;
        cipherState.cp = cipherState.N & ~cipherState.h;
        // cl = F ^ N is the basis of bO, aE, cz, cm, aw and cj. cz and cm receive the same V & cl,
        // while cj starts as V & ~cl, the complementary split.
        cipherState.cl = cipherState.F ^ cipherState.N;
        cipherState.bO = cipherState.V & ~cipherState.cl;
        cipherState.bO = cipherState.F ^ cipherState.bO;
        cipherState.bO = cipherState.aL & cipherState.bO;
        cipherState.bO = cipherState.N ^ cipherState.bO;
        cipherState.aE = cipherState.V & ~cipherState.cl;
        cipherState.aE = cipherState.b ^ cipherState.aE;
        cipherState.aE = cipherState.aE & ~cipherState.aL;
        cipherState.cz = cipherState.V & cipherState.cl;
        cipherState.cm = cipherState.V & cipherState.cl;
        cipherState.aw = cipherState.cl ^ cipherState.aw;
        cipherState.aw = cipherState.aw & ~cipherState.aL;
        cipherState.cj = cipherState.V & ~cipherState.cl;
        cipherState.cu = cipherState.N & cipherState.p;
        // cA = F | N is first mixed into aW. It is then reused as V & ~cA, which is 1 only where V
        // is set and both F and N are 0.
        cipherState.cA = cipherState.F | cipherState.N;
        cipherState.aW = cipherState.cA ^ cipherState.aW;
        cipherState.bh = cipherState.aW | cipherState.aL;
        cipherState.bh = cipherState.cm ^ cipherState.bh;
        cipherState.bM = cipherState.aW ^ cipherState.bM;
        cipherState.cA = cipherState.V & ~cipherState.cA;
        cipherState.cA = cipherState.b ^ cipherState.cA;
        cipherState.aw = cipherState.cA ^ cipherState.aw;
        cipherState.cA = cipherState.aL & cipherState.cA;
        cipherState.b = cipherState.h & ~cipherState.N;
        // aW = F & ~N drives cz, cw, cs and aV. It is then widened to aW | N, which equals F | N,
        // before ch, cj and cm read it.
        cipherState.aW = cipherState.F & ~cipherState.N;
        cipherState.cz = cipherState.aW ^ cipherState.cz;
        cipherState.by = cipherState.cz ^ cipherState.by;
        cipherState.cz = cipherState.aW | cipherState.aL;
        cipherState.cw = cipherState.V & ~cipherState.aW;
        cipherState.cs = cipherState.aW ^ cipherState.cs;
        cipherState.aV = cipherState.cs & ~cipherState.aL;
        cipherState.aV = cipherState.cE ^ cipherState.aV;
        cipherState.cs = cipherState.cs & ~cipherState.aL;
        cipherState.cs = cipherState.F ^ cipherState.cs;
        cipherState.aW = cipherState.aW | cipherState.N;
        cipherState.ch = cipherState.V & cipherState.aW;
        cipherState.ch = cipherState.ch & ~cipherState.aL;
        cipherState.cj = cipherState.aW ^ cipherState.cj;
        cipherState.cj = cipherState.aL & cipherState.cj;
        cipherState.cj = cipherState.cm ^ cipherState.cj;
        cipherState.cm = cipherState.V & cipherState.aW;
        cipherState.cm = cipherState.aW ^ cipherState.cm;
        cipherState.cm = cipherState.cm & ~cipherState.aL;
        cipherState.cm = cipherState.cE ^ cipherState.cm;
        // cE is reused for N | h. aW then becomes cE & ~h, which equals N & ~h, and p | aW is
        // stored in bj.
        cipherState.cE = cipherState.N | cipherState.h;
        cipherState.aW = cipherState.cE & ~cipherState.h;
        cipherState.bj = cipherState.p | cipherState.aW;
        // bZ = N & ~F seeds ck, cw and am, and bZ is then reused as N ^ h at the end of this
        // group.
        cipherState.bZ = cipherState.N & ~cipherState.F;
        cipherState.ck = cipherState.bZ ^ cipherState.ck;
        cipherState.cA = cipherState.ck ^ cipherState.cA;
        cipherState.ck = cipherState.ck & ~cipherState.aL;
        cipherState.ck = cipherState.N ^ cipherState.ck;
        cipherState.cw = cipherState.bZ ^ cipherState.cw;
        cipherState.cz = cipherState.cw ^ cipherState.cz;
        cipherState.cw = cipherState.V & cipherState.bZ;
        cipherState.cw = cipherState.cl ^ cipherState.cw;
        cipherState.ch = cipherState.cw ^ cipherState.ch;
        cipherState.am = cipherState.bZ ^ cipherState.am;
        cipherState.cw = cipherState.am & ~cipherState.aL;
        cipherState.cw = cipherState.bZ ^ cipherState.cw;
        cipherState.am = cipherState.am & ~cipherState.aL;
        cipherState.am = cipherState.V ^ cipherState.am;
        cipherState.bZ = cipherState.N ^ cipherState.h;
        // Returns to the bF and k products: aT still holds bF & ~k here. The resulting ai is XORed
        // into the ae built from by and c, and then with H.
        cipherState.cl = cipherState.A & cipherState.aT;
        cipherState.ai = cipherState.cl ^ cipherState.ai;
        cipherState.ai = cipherState.ai & ~cipherState.bb;
        cipherState.cl = cipherState.I & ~cipherState.aT;
        cipherState.cl = cipherState.bs ^ cipherState.cl;
        cipherState.ai = cipherState.cl ^ cipherState.ai;
        cipherState.ae = cipherState.ai ^ cipherState.ae;
        cipherState.ae = cipherState.ae ^ cipherState.H;
        // aT is narrowed to A & ~aT and mixed with bk = k | bF. bk, bS, aT and aY are then chained
        // and folded into T.
        cipherState.aT = cipherState.A & ~cipherState.aT;
        cipherState.aT = cipherState.bk ^ cipherState.aT;
        cipherState.bk = cipherState.I & ~cipherState.aT;
        cipherState.bk = cipherState.aa ^ cipherState.bk;
        cipherState.bS = cipherState.bk ^ cipherState.bS;
        cipherState.bS = cipherState.c & ~cipherState.bS;
        cipherState.aT = cipherState.I & cipherState.aT;
        cipherState.aT = cipherState.bI ^ cipherState.aT;
        cipherState.aY = cipherState.aT ^ cipherState.aY;
        cipherState.bS = cipherState.aY ^ cipherState.bS;
        cipherState.T = cipherState.bS ^ cipherState.T;
        // bS and aY both take h & T. aY keeps this value until the D block, where it is XORed with
        // aU and masked by ab.
        cipherState.bS = cipherState.h & cipherState.T;
        cipherState.aY = cipherState.h & cipherState.T;
        // bx still holds h & ~L, so T & ~bx keeps T where h is 0 or L is 1.
        cipherState.bx = cipherState.T & ~cipherState.bx;
        // t and cB are XORed with aN (still bY ^ f); cC and X take it in through t and S, and the
        // chain ends by folding S into u.
        cipherState.t = cipherState.aN ^ cipherState.t;
        cipherState.cC = cipherState.t ^ cipherState.cC;
        cipherState.cB = cipherState.aN ^ cipherState.cB;
        cipherState.S = cipherState.cB ^ cipherState.S;
        cipherState.X = cipherState.S ^ cipherState.X;
        cipherState.S = cipherState.H & ~cipherState.aN;
        cipherState.S = cipherState.bY ^ cipherState.S;
        cipherState.S = cipherState.S & ~cipherState.Z;
        cipherState.S = cipherState.au ^ cipherState.S;
        cipherState.S = cipherState.bt & ~cipherState.S;
        cipherState.S = cipherState.X ^ cipherState.S;
        // u is updated and, with e and K, forms the next case split. (e | u) & ~e reduces to u &
        // ~e; S later takes u & e and then u & ~e again, each time just before the rule that reads
        // it.
        cipherState.u = cipherState.S ^ cipherState.u;
        cipherState.S = cipherState.e | cipherState.u;
        cipherState.S = cipherState.S & ~cipherState.e;
        // X, au, bY and cB all start as K | S. This is bY's first write in this pass; every
        // earlier rule that needed bY has already read its entry value.
        cipherState.X = cipherState.K | cipherState.S;
        cipherState.X = cipherState.e ^ cipherState.X;
        cipherState.au = cipherState.K | cipherState.S;
        cipherState.bY = cipherState.K | cipherState.S;
        cipherState.cB = cipherState.K | cipherState.S;
        // t = bK & ~(S ^ (e & ~u & ~K)). With e = 1, u = 0, K = 0 the inner term is 1, so for S =
        // 0 and bK = 1, t becomes 0.
        cipherState.t = cipherState.e & ~cipherState.u;
        cipherState.t = cipherState.t & ~cipherState.K;
        cipherState.t = cipherState.S ^ cipherState.t;
        cipherState.t = cipherState.bK & ~cipherState.t;
        cipherState.S = cipherState.u & cipherState.e;
        cipherState.aT = cipherState.e & ~cipherState.S;
        cipherState.bI = cipherState.K | cipherState.aT;
        cipherState.bI = cipherState.S ^ cipherState.bI;
        cipherState.S = cipherState.u & ~cipherState.e;
        cipherState.au = cipherState.S ^ cipherState.au;
        cipherState.au = cipherState.bK & ~cipherState.au;
        cipherState.bk = cipherState.S & ~cipherState.K;
        cipherState.bk = cipherState.bK & ~cipherState.bk;
        cipherState.S = cipherState.S & ~cipherState.K;
        cipherState.S = cipherState.aT ^ cipherState.S;
        cipherState.au = cipherState.S ^ cipherState.au;
        cipherState.bk = cipherState.S ^ cipherState.bk;
        cipherState.S = cipherState.bK & cipherState.u;
        // aT = u ^ e; bY, S and X are each built from it together with bK, K or m.
        cipherState.aT = cipherState.u ^ cipherState.e;
        cipherState.bY = cipherState.aT ^ cipherState.bY;
        cipherState.S = cipherState.bY ^ cipherState.S;
        cipherState.bY = cipherState.bK & cipherState.aT;
        cipherState.bY = cipherState.X ^ cipherState.bY;
        cipherState.bY = cipherState.bY & cipherState.m;
        cipherState.X = cipherState.K | cipherState.aT;
        cipherState.X = cipherState.u ^ cipherState.X;
        cipherState.t = cipherState.X ^ cipherState.t;
        cipherState.bY = cipherState.t ^ cipherState.bY;
        // Separates bY by bu: t = bu & ~bY and bY & ~bu. With bY = 1 and bu = 1 both are 0; with
        // bY = 1 and bu = 0 only bY stays 1.
        cipherState.t = cipherState.bu & ~cipherState.bY;
        cipherState.bY = cipherState.bY & ~cipherState.bu;
        cipherState.X = cipherState.K | cipherState.aT;
        cipherState.X = cipherState.e ^ cipherState.X;
        cipherState.aa = cipherState.bK & ~cipherState.X;
        cipherState.aa = cipherState.cB ^ cipherState.aa;
        cipherState.aa = cipherState.m & cipherState.aa;
        cipherState.aa = cipherState.au ^ cipherState.aa;
        cipherState.t = cipherState.aa ^ cipherState.t;
        // al is updated and then gates eight rules, each an AND of al with a field or its
        // complement followed by an XOR with a value from the N block. For a bit with al = 0, each
        // of them reduces to its XOR partner.
        cipherState.al = cipherState.t ^ cipherState.al;
        cipherState.cw = cipherState.al & cipherState.cw;
        cipherState.cw = cipherState.ck ^ cipherState.cw;
        cipherState.bM = cipherState.al & cipherState.bM;
        cipherState.bM = cipherState.cz ^ cipherState.bM;
        cipherState.aV = cipherState.al & ~cipherState.aV;
        cipherState.aV = cipherState.cm ^ cipherState.aV;
        cipherState.cs = cipherState.al & ~cipherState.cs;
        cipherState.cs = cipherState.ch ^ cipherState.cs;
        cipherState.aE = cipherState.al & ~cipherState.aE;
        cipherState.aE = cipherState.aw ^ cipherState.aE;
        cipherState.bh = cipherState.al & cipherState.bh;
        cipherState.bh = cipherState.cj ^ cipherState.bh;
        cipherState.cA = cipherState.al & ~cipherState.cA;
        cipherState.cA = cipherState.by ^ cipherState.cA;
        cipherState.am = cipherState.al & cipherState.am;
        cipherState.am = cipherState.bO ^ cipherState.am;
        // bY still holds bY & ~bu; XOR with aa gives the value folded into ab.
        cipherState.bY = cipherState.aa ^ cipherState.bY;
        cipherState.ab = cipherState.bY ^ cipherState.ab;
        // X and aT rebuild masks from bK, m, e and the earlier aT = u ^ e, and then feed l. aT is
        // kept afterwards: AND NOT bu, XOR with X and XOR with bt give the value the aF split
        // uses.
        cipherState.X = cipherState.bK & ~cipherState.X;
        cipherState.X = cipherState.e ^ cipherState.X;
        cipherState.X = cipherState.m & ~cipherState.X;
        cipherState.X = cipherState.S ^ cipherState.X;
        cipherState.aT = cipherState.bK & cipherState.aT;
        cipherState.aT = cipherState.bI ^ cipherState.aT;
        cipherState.aT = cipherState.m & cipherState.aT;
        cipherState.aT = cipherState.bk ^ cipherState.aT;
        cipherState.bk = cipherState.bu & ~cipherState.aT;
        cipherState.bk = cipherState.X ^ cipherState.bk;
        cipherState.l = cipherState.bk ^ cipherState.l;
        // P ^ (l & ~P) equals P | l, so bk ends as P | l. The S pair that follows gives P ^ (l &
        // P), which equals P & ~l.
        cipherState.bk = cipherState.l & ~cipherState.P;
        cipherState.bk = cipherState.P ^ cipherState.bk;
        cipherState.bI = cipherState.l & cipherState.P;
        cipherState.S = cipherState.l & cipherState.P;
        cipherState.S = cipherState.P ^ cipherState.S;
        cipherState.bY = cipherState.S & ~cipherState.bE;
        cipherState.bY = cipherState.bI ^ cipherState.bY;
        cipherState.S = cipherState.S & ~cipherState.bE;
        cipherState.bI = cipherState.l & ~cipherState.P;
        cipherState.aT = cipherState.aT & ~cipherState.bu;
        cipherState.aT = cipherState.X ^ cipherState.aT;
        cipherState.aT = cipherState.aT ^ cipherState.bt;
        // Splits aT and aF into cases: aa and bO both equal aT | aF, aw is aT ^ aF, ch is aT & aF,
        // cm is aF & ~aT, and cz = aF & ~cm equals aT & aF as well. For aT = 1, aF = 0: aa = bO =
        // aw = 1 and ch = cm = cz = 0.
        cipherState.X = cipherState.aT & ~cipherState.aF;
        cipherState.aa = cipherState.X | cipherState.aF;
        cipherState.bO = cipherState.aT | cipherState.aF;
        cipherState.by = cipherState.ap | cipherState.bO;
        cipherState.cj = cipherState.ap | cipherState.bO;
        cipherState.aw = cipherState.aT ^ cipherState.aF;
        cipherState.ch = cipherState.aF & cipherState.aT;
        cipherState.cm = cipherState.aF & ~cipherState.aT;
        cipherState.cj = cipherState.cm ^ cipherState.cj;
        cipherState.cz = cipherState.aF & ~cipherState.cm;
        // ck reads aN, so it relies on aN still holding bY ^ f. The chain then passes through bv,
        // Z, cC, bt and cD into bC.
        cipherState.ck = cipherState.H & cipherState.aN;
        cipherState.ck = cipherState.cc ^ cipherState.ck;
        cipherState.bv = cipherState.ck ^ cipherState.bv;
        cipherState.bv = cipherState.bv & ~cipherState.Z;
        cipherState.bv = cipherState.cC ^ cipherState.bv;
        cipherState.bv = cipherState.bt & cipherState.bv;
        cipherState.bv = cipherState.cD ^ cipherState.bv;
        cipherState.bC = cipherState.bv ^ cipherState.bC;
        // Once updated, bC drives a large block in which many rules take a field's entry value,
        // mask it with bC or ~bC, combine it with a neighbour and often mask again with E or M. bv
        // is reused here to hold a ^ bC.
        cipherState.bv = cipherState.a ^ cipherState.bC;
        cipherState.cD = cipherState.K | cipherState.bC;
        cipherState.cC = cipherState.bC & ~cipherState.W;
        cipherState.cC = cipherState.bL ^ cipherState.cC;
        cipherState.cC = cipherState.E | cipherState.cC;
        cipherState.ck = cipherState.ba & ~cipherState.bC;
        cipherState.ck = cipherState.cF ^ cipherState.ck;
        cipherState.ck = cipherState.E | cipherState.ck;
        cipherState.ca = cipherState.bC & ~cipherState.ca;
        cipherState.ca = cipherState.d ^ cipherState.ca;
        cipherState.cC = cipherState.ca ^ cipherState.cC;
        cipherState.ca = cipherState.bC & cipherState.o;
        cipherState.ca = cipherState.s ^ cipherState.ca;
        cipherState.ca = cipherState.E | cipherState.ca;
        cipherState.ca = cipherState.bv ^ cipherState.ca;
        cipherState.bL = cipherState.bC & ~cipherState.bL;
        cipherState.bL = cipherState.W ^ cipherState.bL;
        cipherState.bL = cipherState.E | cipherState.bL;
        // ba ^ (bC & ba) equals ba & ~bC; bv then takes W ^ (W & ~E), which equals W & E, before
        // the OR with M.
        cipherState.W = cipherState.bC & cipherState.ba;
        cipherState.W = cipherState.ba ^ cipherState.W;
        cipherState.bv = cipherState.W & ~cipherState.E;
        cipherState.bv = cipherState.W ^ cipherState.bv;
        cipherState.bv = cipherState.bv | cipherState.M;
        // W is reused for bC & ~aP and is read by s, d, cc, bX and cg before it is replaced by s ^
        // Z; those readers must stay above that reassignment.
        cipherState.W = cipherState.bC & ~cipherState.aP;
        cipherState.s = cipherState.be & cipherState.W;
        cipherState.d = cipherState.W ^ cipherState.be;
        cipherState.d = cipherState.d & cipherState.K;
        cipherState.d = cipherState.d & ~cipherState.cF;
        cipherState.cc = cipherState.W & cipherState.K;
        cipherState.cg = cipherState.bC & ~cipherState.cg;
        cipherState.cg = cipherState.bH ^ cipherState.cg;
        cipherState.r = cipherState.cg ^ cipherState.r;
        cipherState.bv = cipherState.r ^ cipherState.bv;
        // bi is updated from bv, and bv is reused as P ^ bi. The following lines split l, P, bi
        // and bE into cases that feed r, bH, bI, au, cB, ai, bs and bk.
        cipherState.bi = cipherState.bv ^ cipherState.bi;
        cipherState.bv = cipherState.P ^ cipherState.bi;
        cipherState.r = cipherState.bv ^ cipherState.l;
        cipherState.r = cipherState.r | cipherState.bE;
        cipherState.cg = cipherState.l & ~cipherState.bv;
        cipherState.bH = cipherState.l & ~cipherState.bv;
        cipherState.bH = cipherState.bv ^ cipherState.bH;
        cipherState.bH = cipherState.bH | cipherState.bE;
        // t = bi & ~P is read by several rules before it is reused. For example, bi = 1 and P = 0
        // give t = 1; then bi & ~t is 0, au becomes l, and finally t ^ l.
        cipherState.t = cipherState.bi & ~cipherState.P;
        cipherState.bI = cipherState.t ^ cipherState.bI;
        cipherState.bI = cipherState.bE & cipherState.bI;
        cipherState.bI = cipherState.bk ^ cipherState.bI;
        cipherState.au = cipherState.bi & ~cipherState.t;
        cipherState.au = cipherState.l & ~cipherState.au;
        cipherState.au = cipherState.t ^ cipherState.au;
        cipherState.au = cipherState.au | cipherState.bE;
        cipherState.cB = cipherState.l & cipherState.t;
        cipherState.cB = cipherState.cB & ~cipherState.bE;
        cipherState.ai = cipherState.t & ~cipherState.bE;
        cipherState.ai = cipherState.l ^ cipherState.ai;
        cipherState.cl = cipherState.t ^ cipherState.l;
        cipherState.bs = cipherState.cl | cipherState.bE;
        cipherState.bs = cipherState.bk ^ cipherState.bs;
        // bk = bv ^ (l & ~t); bv and bk then both absorb bE, bv as bk | bE and bk as bk ^ bE.
        cipherState.bk = cipherState.l & ~cipherState.t;
        cipherState.bk = cipherState.bv ^ cipherState.bk;
        cipherState.bv = cipherState.bk | cipherState.bE;
        cipherState.bk = cipherState.bk ^ cipherState.bE;
        // i = P & ~bi, and cg = bi | i equals bi | P. cg, i and t are rebuilt several times in the
        // next lines, so each reader depends on its exact position.
        cipherState.i = cipherState.P & ~cipherState.bi;
        cipherState.cg = cipherState.i ^ cipherState.cg;
        cipherState.S = cipherState.cg ^ cipherState.S;
        cipherState.cg = cipherState.bi | cipherState.i;
        cipherState.aH = cipherState.l & cipherState.cg;
        cipherState.aH = cipherState.i ^ cipherState.aH;
        cipherState.cx = cipherState.bE & cipherState.cg;
        cipherState.cx = cipherState.cl ^ cipherState.cx;
        cipherState.cl = cipherState.l & cipherState.cg;
        cipherState.cl = cipherState.t ^ cipherState.cl;
        cipherState.cl = cipherState.cl ^ cipherState.bE;
        cipherState.ce = cipherState.l & cipherState.cg;
        cipherState.ce = cipherState.bi ^ cipherState.ce;
        cipherState.ce = cipherState.ce | cipherState.bE;
        cipherState.i = cipherState.l & cipherState.i;
        cipherState.i = cipherState.t ^ cipherState.i;
        cipherState.ce = cipherState.i ^ cipherState.ce;
        // i takes l & bi twice; the first copy goes into au, the second is XORed with t = P & bi,
        // giving (l & bi) ^ (P & bi). For l = P = bi = 1 that is 0.
        cipherState.i = cipherState.l & cipherState.bi;
        cipherState.au = cipherState.i ^ cipherState.au;
        cipherState.i = cipherState.l & cipherState.bi;
        cipherState.t = cipherState.P & cipherState.bi;
        cipherState.i = cipherState.t ^ cipherState.i;
        cipherState.bH = cipherState.i ^ cipherState.bH;
        cipherState.t = cipherState.t ^ cipherState.l;
        cipherState.bv = cipherState.t ^ cipherState.bv;
        // t becomes (cg ^ (l & ~(bi | P))) & ~bE, then XOR with aH. cg still holds bi | P, so for
        // l = 1 and bi = P = 0 the inner part is 0 ^ 1 = 1.
        cipherState.t = cipherState.bi | cipherState.P;
        cipherState.t = cipherState.l & ~cipherState.t;
        cipherState.t = cipherState.cg ^ cipherState.t;
        cipherState.t = cipherState.t & ~cipherState.bE;
        cipherState.t = cipherState.aH ^ cipherState.t;
        // Returns to bC: aS is built from its entry value and aU. aU then becomes aP ^ bC and cg
        // becomes aP & bC, and aH = (be & bC) ^ cg is ORed with K.
        cipherState.aS = cipherState.bC & ~cipherState.aS;
        cipherState.aS = cipherState.aU ^ cipherState.aS;
        cipherState.aS = cipherState.aS & ~cipherState.E;
        cipherState.aU = cipherState.aP ^ cipherState.bC;
        cipherState.cc = cipherState.aU ^ cipherState.cc;
        cipherState.cc = cipherState.cF | cipherState.cc;
        cipherState.aH = cipherState.be & cipherState.bC;
        cipherState.cg = cipherState.aP & cipherState.bC;
        cipherState.aH = cipherState.cg ^ cipherState.aH;
        cipherState.aH = cipherState.K | cipherState.aH;
        // i, bX and bD all begin as be & ~cg, with cg = aP & bC, and each is then combined with
        // cF, W, bC or K. The cascade ends with d folded into bn.
        cipherState.i = cipherState.be & ~cipherState.cg;
        cipherState.i = cipherState.cg ^ cipherState.i;
        cipherState.i = cipherState.i & ~cipherState.cF;
        cipherState.bX = cipherState.be & ~cipherState.cg;
        cipherState.bX = cipherState.W ^ cipherState.bX;
        cipherState.bX = cipherState.bX & ~cipherState.K;
        cipherState.bD = cipherState.be & ~cipherState.cg;
        cipherState.bD = cipherState.bC ^ cipherState.bD;
        cipherState.bX = cipherState.bD ^ cipherState.bX;
        cipherState.d = cipherState.bX ^ cipherState.d;
        cipherState.d = cipherState.bK | cipherState.d;
        cipherState.bX = cipherState.be & cipherState.cg;
        cipherState.bX = cipherState.W ^ cipherState.bX;
        cipherState.bX = cipherState.bX & ~cipherState.K;
        cipherState.bD = cipherState.bC & ~cipherState.cg;
        cipherState.bD = cipherState.be & ~cipherState.bD;
        cipherState.bU = cipherState.be & cipherState.cg;
        cipherState.bU = cipherState.K | cipherState.bU;
        cipherState.bU = cipherState.aU ^ cipherState.bU;
        cipherState.i = cipherState.bU ^ cipherState.i;
        cipherState.d = cipherState.i ^ cipherState.d;
        // bn is updated and combined with aT, aF, cm and ap. For instance d = cm ^ (bn & ~cm)
        // equals cm | bn, and i = ap | d.
        cipherState.bn = cipherState.d ^ cipherState.bn;
        cipherState.aa = cipherState.bn & cipherState.aa;
        cipherState.aa = cipherState.cm ^ cipherState.aa;
        cipherState.aa = cipherState.ap | cipherState.aa;
        cipherState.d = cipherState.bn & ~cipherState.cm;
        cipherState.d = cipherState.cm ^ cipherState.d;
        cipherState.i = cipherState.ap | cipherState.d;
        cipherState.bU = cipherState.bn & ~cipherState.cm;
        cipherState.aU = cipherState.bn & cipherState.cm;
        cipherState.aU = cipherState.aF ^ cipherState.aU;
        cipherState.au = cipherState.bn & cipherState.au;
        cipherState.au = cipherState.bv ^ cipherState.au;
        cipherState.bv = cipherState.bn & cipherState.aT;
        cipherState.bv = cipherState.aw ^ cipherState.bv;
        // bQ and bw both start as ap | bv and are finished later with ch and aU.
        cipherState.bQ = cipherState.ap | cipherState.bv;
        cipherState.bw = cipherState.ap | cipherState.bv;
        cipherState.an = cipherState.bn & cipherState.aw;
        cipherState.by = cipherState.an ^ cipherState.by;
        cipherState.an = cipherState.bn & cipherState.X;
        cipherState.bN = cipherState.bn & cipherState.aT;
        cipherState.bN = cipherState.bN & ~cipherState.ap;
        cipherState.bN = cipherState.aU ^ cipherState.bN;
        cipherState.r = cipherState.bn & ~cipherState.r;
        cipherState.r = cipherState.ai ^ cipherState.r;
        cipherState.r = cipherState.cf & cipherState.r;
        // X still holds aT & ~aF here; it is XORed with bn, ORed with ap and XORed with d.
        cipherState.X = cipherState.X ^ cipherState.bn;
        cipherState.X = cipherState.ap | cipherState.X;
        cipherState.X = cipherState.d ^ cipherState.X;
        cipherState.d = cipherState.bn & cipherState.cm;
        cipherState.d = cipherState.cm ^ cipherState.d;
        cipherState.d = cipherState.d & ~cipherState.ap;
        cipherState.ai = cipherState.ap & ~cipherState.bn;
        cipherState.cm = cipherState.bn & cipherState.cm;
        cipherState.cm = cipherState.aT ^ cipherState.cm;
        cipherState.cm = cipherState.ap | cipherState.cm;
        cipherState.aU = cipherState.bn & ~cipherState.aT;
        cipherState.aU = cipherState.aF ^ cipherState.aU;
        cipherState.aM = cipherState.aU & cipherState.ap;
        cipherState.aM = cipherState.bv ^ cipherState.aM;
        cipherState.bw = cipherState.aU ^ cipherState.bw;
        cipherState.ch = cipherState.bn & cipherState.ch;
        cipherState.ch = cipherState.bO ^ cipherState.ch;
        cipherState.bQ = cipherState.ch ^ cipherState.bQ;
        cipherState.ch = cipherState.bn & ~cipherState.aF;
        cipherState.ch = cipherState.aT ^ cipherState.ch;
        cipherState.cm = cipherState.ch ^ cipherState.cm;
        cipherState.ce = cipherState.bn & ~cipherState.ce;
        cipherState.ce = cipherState.t ^ cipherState.ce;
        cipherState.ch = cipherState.bn & ~cipherState.aT;
        cipherState.ch = cipherState.bO ^ cipherState.ch;
        cipherState.cB = cipherState.bn & ~cipherState.cB;
        cipherState.cB = cipherState.bk ^ cipherState.cB;
        cipherState.r = cipherState.cB ^ cipherState.r;
        cipherState.o = cipherState.r ^ cipherState.o;
        cipherState.r = cipherState.bn & ~cipherState.aw;
        cipherState.r = cipherState.cz ^ cipherState.r;
        cipherState.r = cipherState.ap | cipherState.r;
        cipherState.r = cipherState.ch ^ cipherState.r;
        cipherState.ch = cipherState.bn & cipherState.aT;
        cipherState.ch = cipherState.aT ^ cipherState.ch;
        cipherState.i = cipherState.ch ^ cipherState.i;
        cipherState.cl = cipherState.cl | cipherState.bn;
        cipherState.cl = cipherState.t ^ cipherState.cl;
        cipherState.bH = cipherState.bn & ~cipherState.bH;
        cipherState.bH = cipherState.bI ^ cipherState.bH;
        cipherState.bH = cipherState.bH & cipherState.cf;
        cipherState.bH = cipherState.au ^ cipherState.bH;
        // bb is updated here; its readers above used the entry value, and the new bb takes effect
        // in the next call.
        cipherState.bb = cipherState.bH ^ cipherState.bb;
        cipherState.S = cipherState.bn & cipherState.S;
        cipherState.S = cipherState.bY ^ cipherState.S;
        cipherState.S = cipherState.cf & ~cipherState.S;
        cipherState.S = cipherState.ce ^ cipherState.S;
        // ce receives the bitwise complement of the new S, so each bit of ce differs from the same
        // bit of S; for example, S = 0b0101 gives ce = ~0b0101, whose low four bits are 0b1010. bs
        // and cl below follow the same pattern after the XOR with K.
        cipherState.S = cipherState.S ^ cipherState.ay;
        cipherState.ce = ~cipherState.S;
        cipherState.bs = cipherState.bn & ~cipherState.bs;
        cipherState.bs = cipherState.cx ^ cipherState.bs;
        cipherState.bs = cipherState.cf & ~cipherState.bs;
        cipherState.bs = cipherState.cl ^ cipherState.bs;
        cipherState.bs = cipherState.bs ^ cipherState.K;
        cipherState.cl = ~cipherState.bs;
        // aw still held aT ^ aF; XOR with bn gives the value that is then combined with the aa
        // built from bn and cm.
        cipherState.aw = cipherState.aw ^ cipherState.bn;
        cipherState.aa = cipherState.aw ^ cipherState.aa;
        // bR, bL, a and Z continue the bC block. Z is updated below; earlier readers of Z in this
        // pass saw its entry value, and every reader after the update sees the new one.
        cipherState.bR = cipherState.bC & cipherState.bR;
        cipherState.bR = cipherState.cF ^ cipherState.bR;
        cipherState.bL = cipherState.bR ^ cipherState.bL;
        cipherState.bL = cipherState.M | cipherState.bL;
        cipherState.bR = cipherState.be & cipherState.bC;
        cipherState.bR = cipherState.bC ^ cipherState.bR;
        cipherState.bR = cipherState.bR & ~cipherState.K;
        cipherState.bR = cipherState.aP ^ cipherState.bR;
        cipherState.bR = cipherState.cF | cipherState.bR;
        cipherState.aw = cipherState.be & ~cipherState.bC;
        cipherState.aw = cipherState.aw & ~cipherState.K;
        cipherState.a = cipherState.bC & ~cipherState.a;
        cipherState.a = cipherState.B ^ cipherState.a;
        cipherState.ck = cipherState.a ^ cipherState.ck;
        cipherState.bL = cipherState.ck ^ cipherState.bL;
        cipherState.Z = cipherState.bL ^ cipherState.Z;
        // bL and ck both take Z & ~ae, using the new Z and the ae built from ai and H.
        cipherState.bL = cipherState.Z & ~cipherState.ae;
        cipherState.ck = cipherState.Z & ~cipherState.ae;
        cipherState.av = cipherState.bC & ~cipherState.av;
        cipherState.av = cipherState.ba ^ cipherState.av;
        cipherState.av = cipherState.av & ~cipherState.E;
        cipherState.bA = cipherState.bC & ~cipherState.bA;
        cipherState.bA = cipherState.af ^ cipherState.bA;
        cipherState.aS = cipherState.bA ^ cipherState.aS;
        cipherState.aS = cipherState.aS & ~cipherState.M;
        cipherState.aS = cipherState.cC ^ cipherState.aS;
        // ad is updated and gates four fields in turn: cs, am, cw and aV. Their results go into
        // bu, am, aI and k, and three of them leave a complement in cs, aE or cw.
        cipherState.ad = cipherState.aS ^ cipherState.ad;
        cipherState.cs = cipherState.ad & ~cipherState.cs;
        cipherState.cs = cipherState.cA ^ cipherState.cs;
        cipherState.bu = cipherState.cs ^ cipherState.bu;
        // cs now holds ~bu. Every rule that reads bu lies above, so the new bu is first read in
        // the next call.
        cipherState.cs = ~cipherState.bu;
        cipherState.am = cipherState.ad & cipherState.am;
        cipherState.am = cipherState.aE ^ cipherState.am;
        cipherState.am = cipherState.am ^ cipherState.cF;
        cipherState.aE = ~cipherState.am;
        cipherState.cw = cipherState.ad & ~cipherState.cw;
        cipherState.cw = cipherState.bh ^ cipherState.cw;
        cipherState.aI = cipherState.cw ^ cipherState.aI;
        cipherState.cw = ~cipherState.aI;
        cipherState.aV = cipherState.ad & cipherState.aV;
        cipherState.aV = cipherState.bM ^ cipherState.aV;
        cipherState.k = cipherState.aV ^ cipherState.k;
        // aV is reused for bC ^ be and then for aP | bC. Several rules below take be & ~aV, which
        // is 1 only where be is set and both aP and bC are 0.
        cipherState.aV = cipherState.bC ^ cipherState.be;
        cipherState.aH = cipherState.aV ^ cipherState.aH;
        cipherState.aV = cipherState.aP | cipherState.bC;
        cipherState.bM = cipherState.be & ~cipherState.aV;
        cipherState.bM = cipherState.cg ^ cipherState.bM;
        cipherState.cg = cipherState.be & cipherState.aV;
        cipherState.cg = cipherState.aV ^ cipherState.cg;
        cipherState.cg = cipherState.K | cipherState.cg;
        cipherState.cg = cipherState.bM ^ cipherState.cg;
        cipherState.s = cipherState.aV ^ cipherState.s;
        cipherState.s = cipherState.s & ~cipherState.cF;
        cipherState.s = cipherState.cg ^ cipherState.s;
        cipherState.cg = cipherState.be & ~cipherState.aV;
        cipherState.cg = cipherState.aP ^ cipherState.cg;
        cipherState.cg = cipherState.cg & ~cipherState.K;
        cipherState.cg = cipherState.cy ^ cipherState.cg;
        cipherState.cc = cipherState.cg ^ cipherState.cc;
        cipherState.cg = cipherState.be & ~cipherState.aV;
        cipherState.cg = cipherState.W ^ cipherState.cg;
        cipherState.cg = cipherState.cg & cipherState.K;
        cipherState.cg = cipherState.aP ^ cipherState.cg;
        cipherState.bR = cipherState.cg ^ cipherState.bR;
        cipherState.bR = cipherState.bR | cipherState.bK;
        cipherState.bR = cipherState.s ^ cipherState.bR;
        // f is updated a second time in this pass. Every rule from here to the end reads this f,
        // while the rules above read either the entry value or the first update; moving this line
        // changes which f they see.
        cipherState.f = cipherState.bR ^ cipherState.f;
        // f, v, aG, Z and ae are now split into many cases. For example, s = f & ~ae, cg = Z & ~(f
        // & ~s), which equals Z & ~(f & ae), and W = s ^ Z. For f = 1, ae = 0, Z = 1: s = 1, cg =
        // 1, W = 0.
        cipherState.bR = cipherState.f & ~cipherState.aG;
        cipherState.s = cipherState.f & ~cipherState.ae;
        cipherState.cg = cipherState.f & ~cipherState.s;
        cipherState.cg = cipherState.Z & ~cipherState.cg;
        cipherState.ck = cipherState.s ^ cipherState.ck;
        cipherState.W = cipherState.s ^ cipherState.Z;
        cipherState.cy = cipherState.Z & cipherState.s;
        cipherState.bM = cipherState.Z & cipherState.s;
        cipherState.bh = cipherState.f & ~cipherState.aG;
        cipherState.bh = cipherState.v ^ cipherState.bh;
        // aS = f ^ v is used by cC, bA, af and ba, together with aG, before aS is reused as v | f
        // and then as (v | f) & ~v, which equals f & ~v.
        cipherState.cA = cipherState.f & ~cipherState.v;
        cipherState.aS = cipherState.f ^ cipherState.v;
        cipherState.cC = cipherState.aG | cipherState.aS;
        cipherState.bA = cipherState.aS & ~cipherState.aG;
        cipherState.af = cipherState.aG | cipherState.aS;
        cipherState.ba = cipherState.aS & ~cipherState.aG;
        cipherState.a = cipherState.Z & cipherState.f;
        cipherState.cx = cipherState.Z & ~cipherState.f;
        cipherState.bY = cipherState.aG | cipherState.f;
        cipherState.bY = cipherState.aS ^ cipherState.bY;
        cipherState.aS = cipherState.v | cipherState.f;
        cipherState.bH = cipherState.aG | cipherState.aS;
        cipherState.aS = cipherState.aS & ~cipherState.v;
        cipherState.au = cipherState.aG | cipherState.aS;
        cipherState.bH = cipherState.aS ^ cipherState.bH;
        cipherState.aS = cipherState.Z & cipherState.f;
        cipherState.bI = cipherState.Z & ~cipherState.f;
        // t = ae | f; ch, cz, cB and bL each combine it with Z. cz = ae ^ (Z & ~t) and cB = Z & ~t
        // share the same mask.
        cipherState.t = cipherState.ae | cipherState.f;
        cipherState.ch = cipherState.t ^ cipherState.Z;
        cipherState.cz = cipherState.Z & ~cipherState.t;
        cipherState.cz = cipherState.ae ^ cipherState.cz;
        cipherState.cB = cipherState.Z & ~cipherState.t;
        cipherState.bL = cipherState.t ^ cipherState.bL;
        cipherState.bL = cipherState.aT & ~cipherState.bL;
        cipherState.t = cipherState.Z & ~cipherState.f;
        cipherState.t = cipherState.s ^ cipherState.t;
        // bk is reused for f & v, and bO = v & ~bk then equals v & ~f. These feed cC, ba, aU and
        // bJ.
        cipherState.bk = cipherState.f & cipherState.v;
        cipherState.bO = cipherState.v & ~cipherState.bk;
        cipherState.cC = cipherState.bO ^ cipherState.cC;
        cipherState.ba = cipherState.bO ^ cipherState.ba;
        cipherState.aU = cipherState.aG | cipherState.bO;
        cipherState.aU = cipherState.bO ^ cipherState.aU;
        cipherState.bJ = cipherState.bk ^ cipherState.bJ;
        // bk is reused again for ae & ~f and read by many rules below; for example, ae = 1 and f =
        // 0 give bk = 1 and bv = bk | f = 1.
        cipherState.bk = cipherState.ae & ~cipherState.f;
        cipherState.bO = cipherState.Z & ~cipherState.bk;
        cipherState.cg = cipherState.bk ^ cipherState.cg;
        cipherState.aS = cipherState.bk ^ cipherState.aS;
        cipherState.bM = cipherState.bk ^ cipherState.bM;
        cipherState.bv = cipherState.bk | cipherState.f;
        cipherState.cy = cipherState.bv ^ cipherState.cy;
        cipherState.bO = cipherState.bv ^ cipherState.bO;
        cipherState.bO = cipherState.aT & cipherState.bO;
        cipherState.bv = cipherState.Z & ~cipherState.bk;
        cipherState.bv = cipherState.bk ^ cipherState.bv;
        cipherState.as = cipherState.Z & cipherState.bk;
        cipherState.as = cipherState.s ^ cipherState.as;
        cipherState.bI = cipherState.bk ^ cipherState.bI;
        cipherState.cb = cipherState.bk ^ cipherState.Z;
        cipherState.aK = cipherState.Z & cipherState.f;
        cipherState.aK = cipherState.ae ^ cipherState.aK;
        // aJ = ae ^ f is read by R, aO and cx. It is then replaced with v & ~f, which bR and the
        // D-side rules read.
        cipherState.aJ = cipherState.ae ^ cipherState.f;
        cipherState.R = cipherState.Z & cipherState.aJ;
        cipherState.R = cipherState.ae ^ cipherState.R;
        cipherState.aO = cipherState.aJ ^ cipherState.Z;
        cipherState.cx = cipherState.aJ ^ cipherState.cx;
        cipherState.aJ = cipherState.v & ~cipherState.f;
        cipherState.bR = cipherState.aJ ^ cipherState.bR;
        cipherState.ar = cipherState.f ^ cipherState.aG;
        // aV & ~bC leaves aP & ~bC. K is then rebuilt from itself, bD, cF, bX, bK and cc, folded
        // into bl, and overwritten with aL & ~bl.
        cipherState.aV = cipherState.aV & ~cipherState.bC;
        cipherState.K = cipherState.K | cipherState.aV;
        cipherState.K = cipherState.bD ^ cipherState.K;
        cipherState.K = cipherState.K & ~cipherState.cF;
        cipherState.bD = cipherState.be & ~cipherState.bC;
        cipherState.bD = cipherState.bC ^ cipherState.bD;
        cipherState.bX = cipherState.bD ^ cipherState.bX;
        cipherState.K = cipherState.bX ^ cipherState.K;
        cipherState.K = cipherState.K & ~cipherState.bK;
        cipherState.K = cipherState.cc ^ cipherState.K;
        cipherState.bl = cipherState.K ^ cipherState.bl;
        // The K set here is the value the next call first reads, in K | S. K, bD, bf and the first
        // J all equal aL & ~bl, and bX and bo equal bl | aL. J is then finished as aL & bl, masked
        // by bi and applied as bE & ~J.
        cipherState.K = cipherState.aL & ~cipherState.bl;
        cipherState.cc = cipherState.aL ^ cipherState.bl;
        cipherState.bX = cipherState.bl | cipherState.aL;
        cipherState.bD = cipherState.aL & ~cipherState.bl;
        cipherState.bo = cipherState.bl | cipherState.aL;
        cipherState.bf = cipherState.aL & ~cipherState.bl;
        cipherState.J = cipherState.aL & ~cipherState.bl;
        cipherState.J = cipherState.aL ^ cipherState.J;
        cipherState.J = cipherState.J & cipherState.bi;
        cipherState.J = cipherState.bE & ~cipherState.J;
        // aA and av lead into D, which is updated from av; the remaining rules of the method split
        // D against at, L, h, T and ab.
        cipherState.aA = cipherState.bC & ~cipherState.aA;
        cipherState.aA = cipherState.B ^ cipherState.aA;
        cipherState.av = cipherState.aA ^ cipherState.av;
        cipherState.av = cipherState.av | cipherState.M;
        cipherState.av = cipherState.ca ^ cipherState.av;
        cipherState.D = cipherState.av ^ cipherState.D;
        // Per bit, av = T | (L ^ (at & ~D)), with at = h | L. For h = 0, L = 1, D = 0 the inner
        // value is 0, so av copies T.
        cipherState.av = cipherState.at & ~cipherState.D;
        cipherState.av = cipherState.L ^ cipherState.av;
        cipherState.av = cipherState.T | cipherState.av;
        cipherState.ca = cipherState.cq & ~cipherState.D;
        cipherState.ca = cipherState.cq ^ cipherState.ca;
        cipherState.aA = cipherState.ca & ~cipherState.T;
        cipherState.cA = cipherState.cA & cipherState.D;
        cipherState.cA = cipherState.aU ^ cipherState.cA;
        cipherState.cA = cipherState.L & cipherState.cA;
        // B = T & ~(h ^ (D | at)); it is later XORed with ct, masked by ab and combined with bV.
        cipherState.B = cipherState.D | cipherState.at;
        cipherState.B = cipherState.h ^ cipherState.B;
        cipherState.B = cipherState.T & ~cipherState.B;
        cipherState.bA = cipherState.D & ~cipherState.bA;
        cipherState.bA = cipherState.bH ^ cipherState.bA;
        cipherState.bH = cipherState.aX & ~cipherState.D;
        cipherState.bV = cipherState.D | cipherState.L;
        cipherState.bV = cipherState.L ^ cipherState.bV;
        cipherState.aA = cipherState.bV ^ cipherState.aA;
        cipherState.bS = cipherState.bV ^ cipherState.bS;
        cipherState.bS = cipherState.ab & ~cipherState.bS;
        cipherState.bS = cipherState.aA ^ cipherState.bS;
        cipherState.bV = cipherState.bV & ~cipherState.T;
        cipherState.aA = cipherState.D | cipherState.h;
        cipherState.bg = cipherState.T & ~cipherState.aA;
        cipherState.bg = cipherState.aX ^ cipherState.bg;
        cipherState.bg = cipherState.ab & cipherState.bg;
        cipherState.n = cipherState.T & ~cipherState.aA;
        cipherState.n = cipherState.bH ^ cipherState.n;
        cipherState.bg = cipherState.n ^ cipherState.bg;
        cipherState.aA = cipherState.T & ~cipherState.aA;
        cipherState.aA = cipherState.L ^ cipherState.aA;
        cipherState.aA = cipherState.ab & ~cipherState.aA;
        // aq held L & ~h; D | aq, then XOR with at, gives the value folded into bx and then aA.
        cipherState.aq = cipherState.D | cipherState.aq;
        cipherState.aq = cipherState.at ^ cipherState.aq;
        cipherState.bx = cipherState.aq ^ cipherState.bx;
        cipherState.aA = cipherState.bx ^ cipherState.aA;
        cipherState.bx = cipherState.ct ^ cipherState.D;
        cipherState.bV = cipherState.bx ^ cipherState.bV;
        cipherState.cC = cipherState.cC & ~cipherState.D;
        cipherState.cC = cipherState.aU ^ cipherState.cC;
        cipherState.cC = cipherState.L & ~cipherState.cC;
        // aU = cq ^ (aQ & ~D), with aQ still holding h & L. aY then takes this in, is masked by ab
        // and is mixed with T | D.
        cipherState.aU = cipherState.aQ & ~cipherState.D;
        cipherState.aU = cipherState.cq ^ cipherState.aU;
        cipherState.aY = cipherState.aU ^ cipherState.aY;
        cipherState.aY = cipherState.ab & cipherState.aY;
        cipherState.av = cipherState.aU ^ cipherState.av;
        cipherState.aQ = cipherState.aQ & ~cipherState.D;
        cipherState.aQ = cipherState.T & ~cipherState.aQ;
        cipherState.aQ = cipherState.bx ^ cipherState.aQ;
        cipherState.bh = cipherState.D & cipherState.bh;
        cipherState.bh = cipherState.ar ^ cipherState.bh;
        cipherState.ar = cipherState.T | cipherState.D;
        cipherState.aY = cipherState.ar ^ cipherState.aY;
        cipherState.af = cipherState.D | cipherState.af;
        cipherState.af = cipherState.aJ ^ cipherState.af;
        cipherState.af = cipherState.L & cipherState.af;
        cipherState.af = cipherState.bh ^ cipherState.af;
        cipherState.aJ = cipherState.D & cipherState.aJ;
        cipherState.aJ = cipherState.au ^ cipherState.aJ;
        cipherState.aJ = cipherState.L & ~cipherState.aJ;
        cipherState.aJ = cipherState.bA ^ cipherState.aJ;
        cipherState.bA = cipherState.cq & ~cipherState.D;
        cipherState.bA = cipherState.ct ^ cipherState.bA;
        cipherState.bA = cipherState.bA & ~cipherState.T;
        cipherState.bA = cipherState.ca ^ cipherState.bA;
        cipherState.bA = cipherState.ab & ~cipherState.bA;
        cipherState.bR = cipherState.D & cipherState.bR;
        cipherState.bR = cipherState.bY ^ cipherState.bR;
        cipherState.cC = cipherState.bR ^ cipherState.cC;
        cipherState.ba = cipherState.D & ~cipherState.ba;
        cipherState.ba = cipherState.bJ ^ cipherState.ba;
        cipherState.cA = cipherState.ba ^ cipherState.cA;
        cipherState.ba = cipherState.at & ~cipherState.D;
        cipherState.ba = cipherState.aX ^ cipherState.ba;
        cipherState.ba = cipherState.ba & ~cipherState.T;
        cipherState.ba = cipherState.bx ^ cipherState.ba;
        cipherState.bA = cipherState.ba ^ cipherState.bA;
        cipherState.ct = cipherState.D | cipherState.ct;
        cipherState.ct = cipherState.at ^ cipherState.ct;
        cipherState.B = cipherState.ct ^ cipherState.B;
        cipherState.B = cipherState.ab & ~cipherState.B;
        cipherState.B = cipherState.bV ^ cipherState.B;
        cipherState.bV = cipherState.h & ~cipherState.D;
        cipherState.bV = cipherState.h ^ cipherState.bV;
        cipherState.bV = cipherState.bV & ~cipherState.T;
        cipherState.bV = cipherState.D ^ cipherState.bV;
        cipherState.bV = cipherState.ab & cipherState.bV;
        cipherState.bV = cipherState.av ^ cipherState.bV;
        // cq still held h & ~L; it is masked with ~D, then with T, then as ab & ~cq, before the
        // XOR with aQ.
        cipherState.cq = cipherState.cq & ~cipherState.D;
        cipherState.cq = cipherState.cq & cipherState.T;
        cipherState.cq = cipherState.ab & ~cipherState.cq;
        cipherState.cq = cipherState.aQ ^ cipherState.cq;
        // aQ is reused as be & aP & ~bC and drives the last two chains, through cD and aw, which
        // meet in x.
        cipherState.aQ = cipherState.aP & ~cipherState.bC;
        cipherState.aQ = cipherState.be & cipherState.aQ;
        cipherState.cD = cipherState.aQ ^ cipherState.cD;
        cipherState.cD = cipherState.cF | cipherState.cD;
        cipherState.cD = cipherState.aV ^ cipherState.cD;
        cipherState.cD = cipherState.cD & ~cipherState.bK;
        cipherState.aw = cipherState.aQ ^ cipherState.aw;
        cipherState.aw = cipherState.cF | cipherState.aw;
        cipherState.aw = cipherState.aH ^ cipherState.aw;
        cipherState.cD = cipherState.aw ^ cipherState.cD;
        cipherState.x = cipherState.cD ^ cipherState.x;
        // This value is what the next call reads as aN's entry value. It is H & ~aN with aN = bY ^
        // f from this pass, so deleting or moving this line changes the starting point of that
        // call.
        cipherState.aN = cipherState.H & ~cipherState.aN;
    }
}
