// Stand-in for the GroMore mediation SDK's reward given with a verified rewarded video.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
