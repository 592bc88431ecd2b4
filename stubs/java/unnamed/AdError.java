// Stand-in for the ads library's error type, named by the rewarded-ad listeners (see README.md,
// "Stand-ins").
package unnamed;

public class AdError {
}
