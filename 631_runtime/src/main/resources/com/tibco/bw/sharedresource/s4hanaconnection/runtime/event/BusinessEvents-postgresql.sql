-- The table in which the S/4HANA connection keeps the business events that its event sources received
-- (BusinessEventHandler): an event is raised once, and the next poll starts after the newest one kept.
create table "BusinessEvents" (
  "eventGuid" varchar(64) primary key,
  "creationUTCDateTime" varchar(32) not null,
  "processedUTCDateTime" timestamp,
  "eventMessage" text
)
