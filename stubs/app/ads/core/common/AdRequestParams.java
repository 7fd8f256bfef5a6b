package app.ads.core.common;

/** Stand-in for the TopOn SDK core's per-request parameters; each format extends it. */
public class AdRequestParams {
}
