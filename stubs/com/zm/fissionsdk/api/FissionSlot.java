// Stand-in for the fission ad network SDK's ad request.
package com.zm.fissionsdk.api;

import android.content.Context;

public class FissionSlot {
    // Only the count shapes what the stand-in serves; the other request values are not kept.
    private int count;

    public int getCount() {
        return count;
    }

    public static class Builder {
        private final FissionSlot slot = new FissionSlot();

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setRequestId(String requestId) {
            return this;
        }

        public Builder setSlotId(String slotId) {
            return this;
        }

        public Builder setSlotType(int slotType) {
            return this;
        }

        public Builder setExpressType(int expressType) {
            return this;
        }

        public Builder setCount(int count) {
            slot.count = count;
            return this;
        }

        public FissionSlot build() {
            return slot;
        }
    }
}
