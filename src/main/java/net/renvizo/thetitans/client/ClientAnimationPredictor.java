package net.renvizo.thetitans.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.renvizo.thetitans.entity.titan.EntitySkeletonTitan;
import net.renvizo.thetitans.entity.titan.EntityTitan;

/**
 * Client-side animation prediction system
 * Predicts animation transitions locally and reconciles them with server data
 */
public class ClientAnimationPredictor {
    /**
     * Lazily created and not synchronized, so it assumes access from a single thread.
     */
    private static ClientAnimationPredictor INSTANCE;

    // Cache for predicted animations per entity
    private final Map<Integer, PredictedAnimationState> animationCache = new HashMap<>();

    // Configuration
    private static final int MAX_PREDICTION_TICKS = 10;
    private static final float PREDICTION_CONFIDENCE_THRESHOLD = 0.8f; // Accuracy below this forces a correction

    private ClientAnimationPredictor() {}

    public static ClientAnimationPredictor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClientAnimationPredictor();
        }
        return INSTANCE;
    }

    /**
     * Core prediction state for an entity
     */
    public static class PredictedAnimationState {
        public int animID;
        public int animTick;
        public long lastUpdateTime;
        public float confidence;
        public long lastServerSync;
        public int serverAnimID;
        public int serverAnimTick;
        public int lastMeleeAttack;
        public int lastSpecialAttack;
        public int lastRangedAttack;

        public PredictedAnimationState(int animID, int animTick, long updateTime, float confidence) {
            this.animID = animID;
            this.animTick = animTick;
            this.lastUpdateTime = updateTime;
            this.confidence = confidence;
            this.lastServerSync = updateTime;
            this.serverAnimID = animID;
            this.serverAnimTick = animTick;
            this.lastMeleeAttack = -1;
            this.lastSpecialAttack = -1;
            this.lastRangedAttack = -1;
        }
    }

    /**
     * Predict next animation state based on current state and patterns
     */
    public PredictedAnimationState predictNextFrame(EntityTitan titan) {
        int entityId = titan.func_145782_y();
        PredictedAnimationState cached = animationCache.get(entityId);

        // The first call for an entity only records its current state and returns it unadvanced.
        if (cached == null) {
            // Create new prediction state
            cached = new PredictedAnimationState(titan.getAnimID(), titan.getAnimTick(),
                                               System.currentTimeMillis(), 1.0f);
            animationCache.put(entityId, cached);
            return cached;
        }

        // Advance the cached prediction over the elapsed time
        PredictedAnimationState next = calculatePrediction(titan, cached);
        if (next.animID != cached.animID || next.animTick != cached.animTick) {
            cached.lastUpdateTime = next.lastUpdateTime - (next.lastUpdateTime - cached.lastUpdateTime) % 50;
            cached.animID = next.animID;
            cached.animTick = next.animTick;
        }
        return next;
    }

    /**
     * Sync prediction with server data
     */
    public void syncWithServer(EntityTitan titan, int serverAnimID, int serverAnimTick) {
        int entityId = titan.func_145782_y();
        PredictedAnimationState predicted = animationCache.get(entityId);

        if (predicted == null) {
            // No prediction state, just apply server state
            applyServerState(titan, serverAnimID, serverAnimTick);
            return;
        }

        // Calculate how accurate our prediction was
        float accuracy = calculatePredictionAccuracy(predicted, serverAnimID, serverAnimTick);

        if (accuracy < PREDICTION_CONFIDENCE_THRESHOLD) {
            // Prediction was wrong, correct immediately
            applyServerState(titan, serverAnimID, serverAnimTick);
            // The accuracy scale is 1.0, 0.8, 0.5, 0.3, 0.1, so only an exact-ish tick match or a
            // drift of 3 to 5 ticks avoids a hard correction.
            predicted.confidence *= 0.8f; // Reduce confidence
        } else {
            // Close enough, move towards the server state
            smoothInterpolateToServer(titan, predicted, serverAnimID, serverAnimTick);
            // Confidence grows 10% per good sync but is capped at 1.0.
            predicted.confidence = Math.min(1.0f, predicted.confidence * 1.1f); // Increase confidence
        }

        predicted.lastServerSync = System.currentTimeMillis();
        predicted.serverAnimID = serverAnimID;
        predicted.serverAnimTick = serverAnimTick;
    }

    /**
     * Calculate predicted animation state
     */
    private PredictedAnimationState calculatePrediction(EntityTitan titan, PredictedAnimationState cached) {
        long currentTime = System.currentTimeMillis();
        long timeDelta = currentTime - cached.lastUpdateTime;

        // Predict next animation based on patterns
        int predictedAnimID = cached.animID;
        int predictedAnimTick = cached.animTick;

        // Simple prediction: advance animation tick
        if (predictedAnimID != 0) {
            // Assumes 20 ticks per second; 120 ms elapsed advances 2 ticks, the remainder is
            // dropped.
            int ticksDelta = (int) (timeDelta / 50); // 50ms per tick
            predictedAnimTick += ticksDelta;

            // Check if animation should have ended
            int animDuration = getAnimationDuration(titan, predictedAnimID);
            // Once the tick reaches the duration, the prediction falls back to idle, which then
            // tries to pick a new action below.
            if (predictedAnimTick >= animDuration) {
                // Animation should have ended, predict transition
                predictedAnimID = 0;
                predictedAnimTick = 0;
            }
        }

        // If idle, predict potential actions based on context
        if (predictedAnimID == 0) {
            predictedAnimID = predictNewAnimation(titan, cached);
        }

        return new PredictedAnimationState(predictedAnimID, predictedAnimTick, currentTime, cached.confidence);
    }

    /**
     * Predict new animation based on entity state and context
     */
    private int predictNewAnimation(EntityTitan titan, PredictedAnimationState cached) {
        EntityLivingBase target = titan.func_70638_az();

        if (target != null) {
            double distance = titan.func_70032_d(target);

            // Distance-based prediction
            if (distance < 10.0) {
                return predictMeleeAttack(titan, cached);
            } else if (distance < 30.0) {
                return predictSpecialAttack(titan, cached);
            } else {
                return predictRangedAttack(titan, cached);
            }
        }

        return 0; // No prediction if no target
    }

    /**
     * Predict melee attack with pattern avoidance
     */
    private int predictMeleeAttack(EntityTitan titan, PredictedAnimationState cached) {
        // Simple pattern: don't repeat last attack
        if (titan instanceof EntitySkeletonTitan) {
            int[] meleeAttacks = {2, 3, 4, 5};
            int lastAttack = cached.lastMeleeAttack;

            // Returns the first ID in list order that differs from the last one, so it alternates
            // 2 and 3 and never reaches 4 or 5.
            for (int attack : meleeAttacks) {
                if (attack != lastAttack) {
                    cached.lastMeleeAttack = attack;
                    return attack;
                }
            }
            return meleeAttacks[0];
        }
        return 2; // Default melee
    }

    /**
     * Predict special attack
     */
    private int predictSpecialAttack(EntityTitan titan, PredictedAnimationState cached) {
        if (titan instanceof EntitySkeletonTitan) {
            // Random choice between special attack variants
            return titan.field_70170_p.field_73012_v.nextBoolean() ? 6 : 7;
        }
        return 1; // Default special
    }

    /**
     * Predict ranged attack
     */
    private int predictRangedAttack(EntityTitan titan, PredictedAnimationState cached) {
        if (titan instanceof EntitySkeletonTitan) {
            // Random choice between ranged attack variants
            return titan.field_70170_p.field_73012_v.nextBoolean() ? 8 : 9;
        }
        return 8; // Default ranged
    }

    /**
     * Calculate prediction accuracy
     */
    private float calculatePredictionAccuracy(PredictedAnimationState predicted, int serverAnimID, int serverAnimTick) {
        if (predicted.animID == serverAnimID) {
            // Same animation - check timing accuracy
            int tickDiff = Math.abs(predicted.animTick - serverAnimTick);
            if (tickDiff <= 2) return 1.0f; // Within 2 ticks is very good
            if (tickDiff <= 5) return 0.8f; // Within 5 ticks is acceptable
            return 0.5f; // Too much difference
        }

        // Different animation
        if (predicted.animID == 0 && serverAnimID != 0) {
            return 0.3f; // Predicted idle, server has animation
        }

        if (predicted.animID != 0 && serverAnimID == 0) {
            return 0.3f; // Predicted animation, server is idle
        }

        return 0.1f; // Completely different animations
    }

    /**
     * Apply server state immediately (for corrections)
     */
    private void applyServerState(EntityTitan titan, int serverAnimID, int serverAnimTick) {
        titan.setAnimID(serverAnimID);
        titan.setAnimTick(serverAnimTick);

        // Update cache
        animationCache.put(titan.func_145782_y(),
                          new PredictedAnimationState(serverAnimID, serverAnimTick, System.currentTimeMillis(), 1.0f));
    }

    /**
     * Smooth interpolation to server state
     */
    private void smoothInterpolateToServer(EntityTitan titan, PredictedAnimationState predicted,
                                         int serverAnimID, int serverAnimTick) {
        if (predicted.animID != serverAnimID) {
            // Animation changed, apply immediately
            applyServerState(titan, serverAnimID, serverAnimTick);
            return;
        }

        // Same animation, interpolate tick
        int tickDiff = serverAnimTick - predicted.animTick;
        // Drifts of up to 3 ticks move only one tick toward the server per sync instead of
        // snapping.
        if (Math.abs(tickDiff) <= 3) {
            // Small difference, interpolate
            int targetTick = predicted.animTick + Integer.signum(tickDiff);
            titan.setAnimTick(targetTick);
            predicted.animTick = targetTick;
        } else {
            // Large difference, apply directly
            applyServerState(titan, serverAnimID, serverAnimTick);
        }
    }

    /**
     * Get animation duration for tick calculation
     */
    private int getAnimationDuration(EntityTitan titan, int animID) {
        return titan.getAnimationDuration(animID);
    }

    /**
     * Clean up old predictions
     */
    public void cleanup() {
        long currentTime = System.currentTimeMillis();
        // Entries expire 30 s after their own update time.
        animationCache.entrySet().removeIf(entry -> {
            PredictedAnimationState state = entry.getValue();
            return currentTime - state.lastUpdateTime > 30000; // Remove after 30 seconds
        });
    }
}
