-- The table in which the SAP TID manager (DatabaseUtil) records each TID and its state, on PostgreSQL.
CREATE TABLE "TIDManager" ("TID" VARCHAR(24) PRIMARY KEY, "status" VARCHAR(10) NOT NULL, "creationDate" TIMESTAMP, "updateDate" TIMESTAMP);
